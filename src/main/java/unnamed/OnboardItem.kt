/*
 * One onboarding page: a drawable resource id, a header string and an info string.
 */
package unnamed

data class OnboardItem(
    val image: Int,
    val text: String,
    val info: String
)
