// Stand-in for RecordView's record listener (the library is not served here), under the names the code uses.
package com.devlomi.record_view;

public interface f_2 {

    /** The user started recording. */
    void onStart();

    /** The recording finished and is kept. */
    void e();

    /** The recording was cancelled (slid away). */
    void j();

    /** The recording was locked and then ended. */
    void k();
}
