// Stand-in for Google Play services' task: already complete, failed when it has no result.
package com.google.android.gms.tasks;

public class Task<TResult> {
	private final TResult m_Result;

	public Task(TResult result) {
		m_Result = result;
	}

	/**
	 * Null means failure here, but a Play services task can succeed with a null result.
	 */
	public boolean isSuccessful() {
		return m_Result != null;
	}

	public TResult getResult() {
		return m_Result;
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		if (isSuccessful()) {
			listener.onSuccess(m_Result);
		}
		return this;
	}
}
