/*
 * Handles a tap on one course, and the index given at construction picks the action. Index 0
 * records a purchase notification and starts a free purchase through the owning fragment. Index 1
 * stores the course as JSON in the fragment's preferences and opens the installment screen. Any
 * other index hands the course to the hosting activity's nextActivity and then finishes that
 * activity.
 */
package app.ui;

import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.CourseInstallmentActivity;
import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PurchaseNotificationModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.utils.StringUtils;
import com.google.gson.Gson;

public final class CourseClickListener implements android.view.View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 starts a free purchase, 1 opens the installment screen, and
     * any other value moves on to the next screen.
     */
    public final int index;

    public final CourseFragment owner;

    public final CourseModel course;

    public CourseClickListener(CourseFragment courseFragment, CourseModel courseModel, int i) 
    {
        this.index = i;
        this.owner = courseFragment;
        this.course = courseModel;
    }

    @Override
    public final void onClick(android.view.View view) 
    {
        switch (this.index) {
            case 0:
                // The owner is read as its PagerSource supertype here, because mContext and
                // initiateFreePurchase are reached through that type.
                PagerSource ok = this.owner;
                android.content.Context context = ok.mContext;
                CourseModel courseModel = this.course;
                // The notification is built from the course's name, id, thumbnail, prices, MRP and
                // test series id, tagged PurchaseType.Course, and saved before the purchase
                // starts.
                PurchaseNotificationModel purchaseNotificationModel = new PurchaseNotificationModel(courseModel.getCourseName(), courseModel.getId(), courseModel.getCourseThumbnail(), courseModel.getPrice(), courseModel.getPriceWithoutGst(), courseModel.getMrp(), courseModel.getTest_series_id(), PurchaseType.Course);
                StringUtils.savePurchaseNotification(context, purchaseNotificationModel);
                // The purchase type goes in as the string form of PurchaseType.Course's key, next
                // to the course and its id.
                ok.initiateFreePurchase(courseModel, courseModel.getId(), String.valueOf(PurchaseType.Course.getKey()));
                return;
            case 1:
                CourseFragment ok2 = this.owner;
                // The whole course is written under "COURSE_INSTALLMENT_MODEL" before the
                // installment activity is started on the next line.
                ok2.coursePreferences.edit().putString("COURSE_INSTALLMENT_MODEL", new Gson().toJson(this.course)).apply();
                ok2.startActivity(new android.content.Intent(ok2.activity, CourseInstallmentActivity.class));
                return;
            default:
                android.app.Activity activity = this.owner.getActivity();
                // Only these three activity types receive the course. Any other host skips
                // nextActivity, but it is still finished below.
                boolean isCourseActivity = activity instanceof CourseActivity;
                CourseModel courseModel2 = this.course;
                if (isCourseActivity) {
                    ((CourseActivity) activity).nextActivity(courseModel2);
                } else if (activity instanceof MainActivity) {
                    ((MainActivity) activity).nextActivity(courseModel2);
                } else if (activity instanceof ExampurStyleCourseActivity) {
                    ((ExampurStyleCourseActivity) activity).nextActivity(courseModel2);
                }
                // The hosting activity is finished after every branch, so the course list is
                // removed from the back stack.
                activity.finish();
                return;
        }
    }
}
