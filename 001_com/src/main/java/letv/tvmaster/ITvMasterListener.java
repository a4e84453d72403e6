package letv.tvmaster;

/**
 * Listener that TvMasterManager keeps for activity switches on the device.
 */
public interface ITvMasterListener {
}
