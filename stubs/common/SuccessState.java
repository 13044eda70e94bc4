// Stand-in for androidx.work's Operation.State.SUCCESS.
package common;

import runtime.OperationState;

public class SuccessState extends OperationState {
}
