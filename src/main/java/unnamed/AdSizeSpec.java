/*
 * Holds an immutable ad size made of a width, a height and a fluid-height flag, and parses a JSON
 * array of such objects into a list in array order.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdSizeSpec {
    public final int height;
    public final boolean isFluidHeight;
    public final int width;

    public AdSizeSpec(int width, int height, boolean isFluidHeight) {
        this.width = width;
        this.height = height;
        this.isFluidHeight = isFluidHeight;
    }

    /**
     * Each object yields one spec: keys other than width, height and is_fluid_height are skipped,
     * absent keys stay 0, 0 and false, and a repeated key keeps its last value. Example:
     * [{"width":320,"height":50,"x":1}] gives one 320 by 50 spec that is not fluid.
     */
    static List<AdSizeSpec> parse(JsonReader jsonReader) throws IOException {
        ArrayList<AdSizeSpec> specs = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            jsonReader.beginObject();
            boolean fluidHeight = false;
            int width = 0;
            int height = 0;
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if ("width".equals(nextName)) {
                    width = jsonReader.nextInt();
                } else if ("height".equals(nextName)) {
                    height = jsonReader.nextInt();
                } else if ("is_fluid_height".equals(nextName)) {
                    fluidHeight = jsonReader.nextBoolean();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            specs.add(new AdSizeSpec(width, height, fluidHeight));
        }
        jsonReader.endArray();
        return specs;
    }
}
