/*
 * Holds exactly one of two values, tagged by a flag. The private constructor means only left and
 * right make instances, and each sets the other side to null.
 */
package oracle.pgx.common;

/**
 * Holds either a left or a right value.
 */
public final class Either<L, R> {

    private final L left;
    private final R right;
    /**
     * The flag, not a null check, tells the side, so a left holding null still counts as left.
     */
    private final boolean isLeft;

    private Either(L left, R right, boolean isLeft) {
        this.left = left;
        this.right = right;
        this.isLeft = isLeft;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null, true);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value, false);
    }

    public boolean isLeft() {
        return isLeft;
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }
}
