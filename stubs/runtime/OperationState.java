// Stand-in for androidx.work's Operation.State: the in-progress state (SuccessState and FailureState are the others).
package runtime;

public class OperationState {
}
