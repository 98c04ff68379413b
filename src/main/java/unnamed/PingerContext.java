package unnamed;

/**
 * What a pinger is created in. OdaUrlPinger takes one and needs nothing from it.
 */
public interface PingerContext {
}
