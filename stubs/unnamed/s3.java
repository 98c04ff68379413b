package unnamed;

import android.content.Context;

import org.achartengine.GraphicalView;

/**
 * Stand-in for the chart library's chart factory: a line chart view of the dataset. The points
 * are joined by straight lines, so the smoothness is not used.
 */
public class s3 {
    public static GraphicalView b(Context context, lt dataset, mt renderer, float smoothness) {
        return new GraphicalView(context, dataset, renderer);
    }
}
