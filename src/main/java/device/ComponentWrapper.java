/*
 * Picks a NameSource wrapper for a device by testing which provider interface the device's class
 * implements. The checks run in a fixed priority: status, then schedule, then settings, then event
 * log. The first match wins, and null is returned when none match. wrap packs the device into a
 * one-element array that is handed through both create overloads. Each call also rewrites the
 * shared static counters modulo 128.
 */
package device;

public final class ComponentWrapper {

    private static int counterA;
    private static int counterB = 1;

    public static NameSource wrap(Device device) {
        // The cast succeeds for every wrapper built below, and a device matching no interface
        // yields null.
        return (NameSource) create(new Object[]{device}, -1747729998, 1747729998, (int) System.currentTimeMillis());
    }

    public static Object create(Object[] objArr, int key, int negatedKey, int time) {
        return create(objArr);
    }

    private static Object create(Object[] objArr) {
        // Element 0 must be a Device, and the only shown caller puts the device there.
        Device device = (Device) objArr[0];
        // With counterB at its initial 1, this gives (1 + 75) % 128 = 76, which is even, so the
        // second branch of the check below runs.
        counterA = (counterB + 75) % 128;
        Class<?> deviceClass = device.getClass();
        boolean statusProvider;
        if (counterA % 2 != 0) {
            statusProvider = StatusProvider.class.isAssignableFrom(deviceClass);
            // always throws ArithmeticException
            int quotient = 47 / 0;
        } else {
            statusProvider = StatusProvider.class.isAssignableFrom(deviceClass);
        }
        // Because this test comes first, a class implementing both StatusProvider and
        // ScheduleProvider gets a StatusNameSource.
        if (statusProvider) {
            StatusNameSource statusWrapper = new StatusNameSource(device);
            counterA = (counterB + 55) % 128;
            return statusWrapper;
        }
        if (ScheduleProvider.class.isAssignableFrom(deviceClass)) {
            ScheduleNameSource scheduleWrapper = new ScheduleNameSource(device);
            counterA = (counterB + 25) % 128;
            return scheduleWrapper;
        }
        if (SettingsProvider.class.isAssignableFrom(deviceClass)) {
            SettingsNameSource settingsWrapper = new SettingsNameSource(device);
            counterB = (counterA + 97) % 128;
            if (counterB % 2 == 0) {
                throw null;
            }
            return settingsWrapper;
        }
        if (EventLogProvider.class.isAssignableFrom(deviceClass)) {
            EventLogNameSource eventLogWrapper = new EventLogNameSource(device);
            counterB = (counterA + 41) % 128;
            return eventLogWrapper;
        }
        // Reached only when the class implements none of the four interfaces.
        counterA = (counterB + 79) % 128;
        return null;
    }
}
