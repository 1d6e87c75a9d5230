/*
 * Holds three independent flags for one operation: done, in progress and cancelled. All three
 * start false, and nothing links them, so callers must keep them consistent.
 */
package calypso.Network;

public class States
{
private boolean m_operationDone = false;

public final boolean getOperationDone() {
	return m_operationDone;
}

public final void setOperationDone(boolean OperationDone) {
	m_operationDone = OperationDone;
}

private boolean m_operationInProgress = false;

public final boolean getOperationInProgress() {
	return m_operationInProgress;
}

public final void setOperationInProgress(boolean OperationInProgress) {
	m_operationInProgress = OperationInProgress;
}
private boolean m_operationCancel = false;

/**
 * Unlike the other accessors, the cancel pair is not final, so a subclass may override it.
 */
public boolean getOperationCancel() {
	return m_operationCancel;
}

public void setOperationCancel(boolean operationCancel) {
	m_operationCancel = operationCancel;
}
}
