// Stand-in for Play in-app review: the token of one granted review flow (see ReviewClient).
package unnamed;

public final class ReviewData {
}
