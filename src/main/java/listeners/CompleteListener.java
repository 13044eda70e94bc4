package listeners;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Puts a finished task's text into the LiveData, "" when the task failed. */
public class CompleteListener implements OnCompleteListener<String> {
    private final MutableLiveData<String> target;

    public CompleteListener(MutableLiveData<String> target, int kind) {
        this.target = target;
    }

    @Override
    public void onComplete(Task<String> task) {
        target.setValue(task.isSuccessful() ? task.getResult() : "");
    }
}
