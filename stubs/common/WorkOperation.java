// Stand-in for androidx.work's Operation (WorkManager is not on the class path): the state an operation starts in.
package common;

import runtime.OperationState;

public interface WorkOperation {
    OperationState INITIAL_STATE = new OperationState();
}
