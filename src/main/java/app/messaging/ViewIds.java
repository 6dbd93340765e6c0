package app.messaging;

/**
 * View and navigation ids of the home screens: each member is the R.id of the same name (navHostFragment is the drawer's fragment container R).
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int A = com.calnovex.provider.R.id.A;
    public static final int A0 = com.calnovex.provider.R.id.A0;
    public static final int B = com.calnovex.provider.R.id.B;
    public static final int C = com.calnovex.provider.R.id.C;
    public static final int D = com.calnovex.provider.R.id.D;
    public static final int E = com.calnovex.provider.R.id.E;
    public static final int F = com.calnovex.provider.R.id.F;
    public static final int H = com.calnovex.provider.R.id.H;
    public static final int K = com.calnovex.provider.R.id.K;
    public static final int L = com.calnovex.provider.R.id.L;
    public static final int M = com.calnovex.provider.R.id.M;
    public static final int N = com.calnovex.provider.R.id.N;
    public static final int O = com.calnovex.provider.R.id.O;
    public static final int P = com.calnovex.provider.R.id.P;
    public static final int Q = com.calnovex.provider.R.id.Q;
    public static final int R = com.calnovex.provider.R.id.R;
    public static final int S = com.calnovex.provider.R.id.S;
    public static final int V = com.calnovex.provider.R.id.V;
    public static final int W = com.calnovex.provider.R.id.W;
    public static final int X = com.calnovex.provider.R.id.X;
    public static final int Y = com.calnovex.provider.R.id.Y;
    public static final int Z = com.calnovex.provider.R.id.Z;
    public static final int b0 = com.calnovex.provider.R.id.b0;
    public static final int d0 = com.calnovex.provider.R.id.d0;
    public static final int e0 = com.calnovex.provider.R.id.e0;
    public static final int f0 = com.calnovex.provider.R.id.f0;
    public static final int g0 = com.calnovex.provider.R.id.g0;
    public static final int j = com.calnovex.provider.R.id.j;
    public static final int j0 = com.calnovex.provider.R.id.j0;
    public static final int k = com.calnovex.provider.R.id.k;
    public static final int k0 = com.calnovex.provider.R.id.k0;
    public static final int l = com.calnovex.provider.R.id.l;
    public static final int l0 = com.calnovex.provider.R.id.l0;
    public static final int m0 = com.calnovex.provider.R.id.m0;
    public static final int n = com.calnovex.provider.R.id.n;
    public static final int n0 = com.calnovex.provider.R.id.n0;
    public static final int o = com.calnovex.provider.R.id.o;
    public static final int o0 = com.calnovex.provider.R.id.o0;
    public static final int p = com.calnovex.provider.R.id.p;
    public static final int p0 = com.calnovex.provider.R.id.p0;
    public static final int q = com.calnovex.provider.R.id.q;
    public static final int q0 = com.calnovex.provider.R.id.q0;
    public static final int r = com.calnovex.provider.R.id.r;
    public static final int r0 = com.calnovex.provider.R.id.r0;
    public static final int t0 = com.calnovex.provider.R.id.t0;
    public static final int u = com.calnovex.provider.R.id.u;
    public static final int u0 = com.calnovex.provider.R.id.u0;
    public static final int v = com.calnovex.provider.R.id.v;
    public static final int w0 = com.calnovex.provider.R.id.w0;
    public static final int x = com.calnovex.provider.R.id.x;
    public static final int x0 = com.calnovex.provider.R.id.x0;
    public static final int z = com.calnovex.provider.R.id.z;
    public static final int RECYCLER_VIEW = com.calnovex.provider.R.id.RECYCLER_VIEW;
    public static final int UPDATE_CARD = com.calnovex.provider.R.id.UPDATE_CARD;
    public static final int actionHomeFilteredList = com.calnovex.provider.R.id.actionHomeFilteredList;
    public static final int actionListState = com.calnovex.provider.R.id.actionListState;
    public static final int actionOverviewDoctorState = com.calnovex.provider.R.id.actionOverviewDoctorState;
    public static final int actionOverviewFilteredList = com.calnovex.provider.R.id.actionOverviewFilteredList;
    public static final int actionStartDoctorState = com.calnovex.provider.R.id.actionStartDoctorState;
    public static final int actionStartNavChanged = com.calnovex.provider.R.id.actionStartNavChanged;
    public static final int actionStartUpdateState = com.calnovex.provider.R.id.actionStartUpdateState;
    public static final int appointmentRb = com.calnovex.provider.R.id.appointmentRb;
    public static final int detailFragment = com.calnovex.provider.R.id.detailFragment;
    public static final int firstNameRb = com.calnovex.provider.R.id.firstNameRb;
    public static final int fullScreenFragment = com.calnovex.provider.R.id.fullScreenFragment;
    public static final int headerEmail = com.calnovex.provider.R.id.headerEmail;
    public static final int headerImage = com.calnovex.provider.R.id.headerImage;
    public static final int headerName = com.calnovex.provider.R.id.headerName;
    public static final int homeFragment = com.calnovex.provider.R.id.homeFragment;
    public static final int lastActivityRb = com.calnovex.provider.R.id.lastActivityRb;
    public static final int lastNameRb = com.calnovex.provider.R.id.lastNameRb;
    public static final int menuRefresh = com.calnovex.provider.R.id.menuRefresh;
    public static final int navHostFragment = com.calnovex.provider.R.id.R;
    public static final int overviewFragment = com.calnovex.provider.R.id.overviewFragment;
    public static final int pendingSurveyRb = com.calnovex.provider.R.id.pendingSurveyRb;
    public static final int startFragment = com.calnovex.provider.R.id.startFragment;
    public static final int toolbar = com.calnovex.provider.R.id.toolbar;
    public static final int transientFragment = com.calnovex.provider.R.id.transientFragment;
}
