package random;

import modern.ModernPlatform;
import sdk.VersionInfo;

public abstract class CompatBase {
    /**
     * Chosen once when the class loads and shared by every subclass and caller.
     */
    public static final RandomSource platform;

    static {
        // SDK versions below 34 use the fallback source; an unknown version or 34+ uses the modern one
        Integer sdkInt = VersionInfo.sdkInt;
        platform = sdkInt != null && sdkInt.intValue() < 34 ? new SkewThreadLocalRandomSource() : new ModernPlatform();
    }

    public CompatBase() {}

    public CompatBase(int marker) {}
}
