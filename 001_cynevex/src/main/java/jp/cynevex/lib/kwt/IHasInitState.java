package jp.cynevex.lib.kwt;

/**
 * if the class has inti state then implemented this
 */
public interface IHasInitState {
	/**
	 * clear the modification flag
	 */
	public void clearCheck();

	/**
	 * check if is changed
	 * @return boolean
	 */
	public boolean isChanged();
}
