package app.myratings

import app.jobs.IndexAccessor
import app.builders.ItemBuilderLambda
import app.listkeys.IndexedKey
import app.onboarding.OnboardingContentLambda
import app.selectors.KeySelector
import io.miletec.app.data.dto.RatingDto

class RatingsLazyContent(
    val averageScore: Double,
    val distributionSize: Int,
    val selectedTabState: U.d0_2<*>,
    val ratingsState: U.d0_2<*>,
    val jobState: U.d0_2<*>,
    val pendingState: U.d0_2<*>,
    val receivedRatings: ArrayList<RatingDto>,
    val sentRatings: ArrayList<RatingDto>,
) : Function1<A.j_2, Unit> {
    override fun invoke(p1: A.j_2) {
        with(p1) {
            // The summary count is distributionSize, not the size of either rating list.
            val fixed = SummaryItem(averageScore, distributionSize)
            A.j_2.n(this, "summary", c0.c_2(true, 1908187523, fixed), 2)
            // The "dist" item exists only for a positive distributionSize, and it is drawn from
            // receivedRatings.
            if (distributionSize > 0) {
                val distMapping = DistributionItem(distributionSize, receivedRatings)
                A.j_2.n(this, "dist", c0.c_2(true, -618076856, distMapping), 2)
            }
            val tabsContent = OnboardingContentLambda(receivedRatings, sentRatings, selectedTabState, ratingsState, 1)
            A.j_2.n(this, "tabs", c0.c_2(true, 696815084, tabsContent), 2)
            // selectedTabState must hold a Number. 1 shows sent, 0 shows received, and any other
            // value shows the pending rows from ratingsState. All three reuse the "empty" key.
            when ((selectedTabState.value as Number).toInt()) {
                1 -> if (sentRatings.isEmpty()) {
                    A.j_2.n(this, "empty", EmptyStateLambdas.sent, 2)
                } else {
                    // Sent rows are keyed by rating id through RatingsMapper(0). Received rows use
                    // KeySelector(29) instead.
                    val keyOf = RatingsMapper(0)
                    val size = sentRatings.size
                    val key = RatingKeyAtIndex(keyOf, 0, sentRatings)
                    val type = ItemBuilderLambda(9, sentRatings)
                    val tabContent = RatingListItem(sentRatings, jobState, 1)
                    o(size, key, type, c0.c_2(true, -632812321, tabContent))
                }
                0 -> if (receivedRatings.isEmpty()) {
                    A.j_2.n(this, "empty", EmptyStateLambdas.received, 2)
                } else {
                    val keyOf = KeySelector(29)
                    val size = receivedRatings.size
                    val key = IndexedKey(keyOf, 29, receivedRatings)
                    val type = ItemBuilderLambda(8, receivedRatings)
                    val tabContent = RatingListItem(receivedRatings, jobState, 0)
                    o(size, key, type, c0.c_2(true, -632812321, tabContent))
                }
                else -> {
                    if ((ratingsState.value as List<*>).isEmpty()) {
                        A.j_2.n(this, "empty", EmptyStateLambdas.pending, 2)
                    } else {
                        // One read of ratingsState feeds size, key, type and content, so they all
                        // see the same list.
                        val currentList = ratingsState.value as List<*>
                        // Pending keys join job and user ids, for example job 12 and user 7 give
                        // "12-7".
                        val keyOf = RatingsMapper(1)
                        val size = currentList.size
                        val key = IndexedKey(keyOf, 28, currentList)
                        val type = IndexAccessor(6, currentList)
                        val tabContent = TabContentItem(0, pendingState, currentList)
                        o(size, key, type, c0.c_2(true, -632812321, tabContent))
                    }
                }
            }
        }
    }
}
