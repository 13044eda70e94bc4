package app.ui;

/**
 * The search screen of the subjects' videos (ClickDispatcher 4 clears its query).
 */
public class SubjectSearchFragment extends SearchScreen {

    public SubjectSearchFragment() {
        super(4);
    }
}
