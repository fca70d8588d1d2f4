/*
 * Declares resetting a change check and asking whether anything changed.
 */
package jp.cynevex.kwt;

public interface IHasInitState {
	public void clearCheck();
	public boolean isChanged();
}
