package o;

import java.io.Serializable;

public abstract class IdentifiedValue<R> implements MotionTelltales<R>, Serializable {
    private final int id;

    public IdentifiedValue(int id) {
        this.id = id;
    }

    @Override
    public final int INotificationSideChannelStub() {
        return this.id;
    }

    @Override
    public String toString() {
        String string = init.INotificationSideChannel(this);
        setMargin.INotificationSideChannelDefault(string, "");
        return string;
    }
}
