package unnamed;

/**
 * Stand-in for the ad library's load error.
 */
public class vb {
    private final String message;

    public vb(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
