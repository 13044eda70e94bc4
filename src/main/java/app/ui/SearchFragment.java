package app.ui;

/**
 * The search screen of the PDFs (ClickDispatcher 3 clears its query).
 */
public class SearchFragment extends SearchScreen {

    public SearchFragment() {
        super(3);
    }
}
