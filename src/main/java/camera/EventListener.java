package camera;

import events.Notification;

/** Listens for notifications; handed in by the caller. */
public interface EventListener {
    void onEvent(Notification notification);
}
