// Stands in for androidx.recyclerview's DefaultItemAnimator; the replacement RecyclerView does not animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
