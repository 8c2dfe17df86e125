/*
 * Extends the parent factory's decoration by wrapping a device in ExtendedDevice when it supports
 * at least one of three features. Devices supporting none come back as the parent decorated them.
 * getDecoratedClass reports ExtendedDevice as the type this factory produces.
 */
package device;

public final class MenuProvider extends DeviceDecoratorFactory {
    /**
     * At its value of 1, decorate calls initialize on each new wrapper.
     */
    private int initMode = 1;

    @Override // device.DeviceDecoratorFactory
    public final Class getDecoratedClass() {
        return ExtendedDevice.class;
    }

    @Override // device.DeviceDecoratorFactory
    public final Device decorate(Device base) {
        // The parent's result must be a BaseDevice or null, and null is passed straight back.
        BaseDevice decoratedBase = (BaseDevice) super.decorate(base);
        if (decoratedBase == null) {
            return null;
        }
        if (!supports(decoratedBase, ExtendedDevice.PRIMARY_FEATURE) && !supports(decoratedBase, ExtendedDevice.SECONDARY_FEATURE) && !supports(decoratedBase, ExtendedDevice.EXTRA_FEATURE)) {
            return decoratedBase;
        }
        ExtendedDevice decorated = new ExtendedDevice(decoratedBase);
        if (this.initMode == 1) {
            try {
                // An InitializationException is swallowed, so the caller still gets an
                // ExtendedDevice, possibly uninitialized.
                decorated.initialize();
            } catch (InitializationException sci) {
                // a failed initialization still returns the wrapper
            }
        }
        return decorated;
    }
}
