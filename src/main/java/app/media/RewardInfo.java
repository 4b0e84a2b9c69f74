/*
 * Interface exposing a reward's type string and integer amount.
 */
package app.media;

public interface RewardInfo {
    String getType();

    int getAmount();
}
