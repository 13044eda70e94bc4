// Stand-in for Glide's RequestManagerFragment (gone from Glide 4.16): a node of the fragment tree with its manager.
package images;

import com.bumptech.glide.RequestManager;

import java.util.HashSet;
import java.util.Set;

public class ManagerFragment {
    public RequestManager requestManager;
    public final Set<ManagerFragment> children = new HashSet<>();

    public Set<ManagerFragment> getDescendants() {
        Set<ManagerFragment> descendants = new HashSet<>();
        for (ManagerFragment child : children) {
            descendants.add(child);
            descendants.addAll(child.getDescendants());
        }
        return descendants;
    }
}
