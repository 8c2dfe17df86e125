/*
 * A Runnable that applies the carousel's notify value as the transition duration on cancelAll. It
 * then calls INotificationSideChannelDefault on cancelAll, choosing
 * INotificationSideChannelStubProxy or cancel by comparing two carousel counters.
 */
package o;

public final class CarouselTransitionTask implements Runnable {
    public final androidx.constraintlayout.helper.widget.Carousel carousel;

    public CarouselTransitionTask(androidx.constraintlayout.helper.widget.Carousel carousel) {
        super();
        this.carousel = carousel;
    }

    @Override
    public final void run() {
        this.carousel.cancelAll.setTransitionDuration(this.carousel.notify);
        // Both branches pass the same notify duration. Only the first argument changes with the
        // comparison.
        if(this.carousel.INotificationSideChannel < this.carousel.INotificationSideChannelDefault) {
            this.carousel.cancelAll.INotificationSideChannelDefault(this.carousel.INotificationSideChannelStubProxy, this.carousel.notify);
            return;
        }
        this.carousel.cancelAll.INotificationSideChannelDefault(this.carousel.cancel, this.carousel.notify);
    }
}
