/*
 * Ties a view to a session store and to the system AutofillManager, which is looked up from the
 * view's context when the attachment is built; construction fails with IllegalStateException when
 * no manager is available. The constructor also sets the view's importance for autofill.
 */
package app.autofill;

import android.view.View;
import android.view.autofill.AutofillManager;

public final class AutofillAttachment implements AutofillTarget {
    private final View view;
    private final AutofillSessionStore store;

    private final AutofillManager autofillManager;

    public AutofillAttachment(View view, AutofillSessionStore store) {
        this.view = view;
        this.store = store;
        AutofillManager m = view.getContext().getSystemService(AutofillManager.class);
        if (m == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.autofillManager = m;
        view.setImportantForAutofill(1);
    }

    public final AutofillManager getAutofillManager() {
        return this.autofillManager;
    }

    public final AutofillSessionStore getStore() {
        return this.store;
    }

    public final View getView() {
        return this.view;
    }
}
