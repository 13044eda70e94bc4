// Stand-in for androidx.work's Operation.State.FAILURE: the cause of the failure.
package common;

import runtime.OperationState;

public class FailureState extends OperationState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
