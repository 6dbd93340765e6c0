/*
 * Shows a user's name and email above a two-tab switcher whose tabs list either the history or the
 * recommendation entries of one Recommendation2, and reports the user's feedback on those entries
 * back to the caller. The screen owns two pieces of shared state: a feedback map parsed once from
 * data.feedback, and a snapshot list copied from data.meta. Both are handed down through
 * RecommendationsTab to every RecommendationCard. A LaunchedEffect keyed on copies of that state
 * turns it into a plain map and sends it to onFeedBackChange, once on first composition and again
 * after each change.
 */
package app.consideration

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.model2.Recommendation as Recommendation2
import app.model2.RecommendationX
import app.model2.MetaX
import app.theme.appFontFamily

/**
 * Composable for the Consideration Screen.
 * This screen displays user details along with recommendations.
 *
 * @param nestedScrollEnabled Shows the top app bar and connects its scroll behavior to the screen.
 * @param onClose Callback invoked when the close button of the top app bar is pressed.
 * @param userName Name of the user.
 * @param userEmail Email of the user.
 * @param data Recommendation data.
 * @param onFeedBackChange Callback for feedback changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsiderationScreen(
    nestedScrollEnabled: Boolean,
    onClose: () -> Unit = {},
    userName: String,
    userEmail: String,
    data: Recommendation2,
    onFeedBackChange: (String, Map<String, Any>) -> Unit
) {
    // Feedback states parsed from the data: true for "positive", false for "negative", null otherwise
    val feedbackMap = remember {
        // Parsing ignores case, so "Positive" and "POSITIVE" both become true. A key with any
        // other value is still stored, as null, so it is kept but never reported. Because remember
        // has no key, a later data value for the same call site is not parsed again.
        mutableStateMapOf<String, Boolean?>().apply {
            data.feedback?.forEach { (key, value) ->
                this[key] = when (value.lowercase()) {
                    "positive" -> true
                    "negative" -> false
                    else -> null
                }
            }
        }
    }

    // Copying into a snapshot state list lets changes to the entries recompose the screen and
    // re-key the effect below; a null meta stays null.
    val meta = remember { data.meta?.toMutableStateList() }

    // rememberSaveable keeps the chosen tab across configuration changes; index 0 is "Key
    // History".
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // The bar collapses as content scrolls up and comes back on any downward scroll, but only when
    // the connection below is attached.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Notify parent of feedback changes
    LaunchedEffect(feedbackMap.toMap(), meta?.toList()) {
        println(feedbackMap.toString())
        // Dropping null entries means feedback that is neither positive nor negative is left out
        // of the report rather than sent as a value.
        val filteredFeedback = feedbackMap.filterValues { it != null }
        val finalMap = mutableMapOf<String, Any>()
        // For example, {a=true, b=null, c=false} yields {a="positive", c="negative"}, and "meta"
        // is then added below.
        filteredFeedback.forEach { (key, value) ->
            finalMap[key] = if (value == true) "positive" else "negative"
        }
        // Each meta item becomes a map that always holds ref_id and holds text and type only when
        // they are non-null. When meta is null or empty, an empty array is stored instead, so the
        // "meta" key is present in every report.
        if (!meta.isNullOrEmpty()) {
            finalMap["meta"] = meta.map { item ->
                mutableMapOf<String, Any>().apply {
                    this["ref_id"] = item.ref_id
                    item.text?.let { this["text"] = it }
                    item.type?.let { this["type"] = it }
                }
            }
        } else finalMap["meta"] = emptyArray<Any>()
        // The report is tied to data.id so the caller can tell which recommendation it belongs to.
        onFeedBackChange(data.id, finalMap)
    }

    // nestedScrollEnabled controls two things together: it attaches the scroll connection and it
    // shows the top bar. When it is false, there is no bar and no collapse behaviour.
    Scaffold(
        modifier = if (nestedScrollEnabled) {
            Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
        } else {
            Modifier
        },
        topBar = {
            if (nestedScrollEnabled) {
                TopAppBar(
                    title = { Text(text = "Considerations") },
                    modifier = Modifier.shadow(2.dp),
                    navigationIcon = {
                        IconButton(onClick = onClose) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        scrolledContainerColor = MaterialTheme.colorScheme.surface,
                        titleContentColor = MaterialTheme.colorScheme.onSurface
                    ),
                    scrollBehavior = scrollBehavior
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
    { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            UserInfoHeader(
                userName,
                userEmail,
                Modifier.padding(horizontal = 16.dp, vertical = 20.dp)
            )

            TabSection(
                selectedTab = selectedTab,
                onTabSelected = { selectedTab = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // Tab 0 ("Key History") shows data.history and tab 1 ("Considerations") shows
            // data.recommendation. Both share the same meta and feedbackMap, so feedback given in
            // one tab is kept when switching. Any other index renders no list.
            when (selectedTab) {
                0 -> RecommendationsTab(
                    modifier = Modifier.fillMaxSize(),
                    recommendations = data.history,
                    meta = meta,
                    feedbackMap = feedbackMap
                )

                1 -> RecommendationsTab(
                    modifier = Modifier.fillMaxSize(),
                    recommendations = data.recommendation,
                    meta = meta,
                    feedbackMap = feedbackMap
                )
            }
        }
    }
}


/**
 * Lists one RecommendationCard per entry and passes the shared mutable state straight through.
 * Cards can change feedbackMap and meta, which feeds the screen's reporting effect.
 */
@Composable
fun RecommendationsTab(
    modifier: Modifier = Modifier,
    recommendations: List<RecommendationX>?,
    meta: MutableList<MetaX>?,
    feedbackMap: MutableMap<String, Boolean?>
) {

    LazyColumn(
        modifier = modifier.padding(top = 32.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null list yields an empty, padded column instead of an error.
        recommendations?.let { recommendationList ->
            items(recommendationList) { item ->
                RecommendationCard(item, meta, feedbackMap)
            }
        }

    }
}

/**
 * Draws a two-tab segmented control whose selected tab sits on an animated gradient pill; the
 * selection itself is held by the caller.
 */
@Composable
fun TabSection(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of this list sets the meaning of each index used by ConsiderationScreen's when
    // block.
    val tabList = listOf("Key History", "Considerations")

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFE2E2E2)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The default divider is removed and the container is transparent, so only the grey card
        // and the pill show.
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.padding(4.dp),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                if (selectedTab < tabPositions.size) {
                    // Animated gradient pill drawn behind the selected tab
                    val indicatorWidth by animateDpAsState(
                        targetValue = tabPositions[selectedTab].width,
                        animationSpec = tween(durationMillis = 250),
                        label = "tab_indicator"
                    )
                    // zIndex(-1f) draws the 40dp pill behind the tab labels. Its width animates
                    // over 250 ms toward the selected tab's width. The size check above skips the
                    // pill for an index outside the tab list.
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedTab])
                            .width(indicatorWidth)
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .zIndex(-1f)
                            .background(
                                Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.primary,
                                        MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                                    )
                                )
                            )
                    )
                }
            },
            divider = {}
        ) {
            tabList.forEachIndexed { index, title ->
                val isSelected = selectedTab == index
                // Clipping each tab to the same 8dp corners as the pill keeps the press ripple
                // inside the pill shape.
                Tab(
                    selected = isSelected,
                    onClick = { onTabSelected(index) },
                    modifier = Modifier.clip(RoundedCornerShape(8.dp))
                )
                {
                    // Selected labels are white and bold so they stay readable on the
                    // primary-coloured pill; the other labels use onSurface over the grey card.
                    Text(
                        text = title,
                        modifier = Modifier.padding(8.dp),
                        color = if (
                            isSelected
                        ) Color.White
                        else
                            MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = appFontFamily()
                    )
                }
            }
        }
    }
}
