package unnamed;

/**
 * Stand-in for the ad library's ad request; it carries no targeting.
 */
public final class AdLoadRequest {

    public static final class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
