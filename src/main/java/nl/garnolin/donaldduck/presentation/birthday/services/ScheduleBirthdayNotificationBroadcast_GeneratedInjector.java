package nl.garnolin.donaldduck.presentation.birthday.services;

/** Hilt's injector of ScheduleBirthdayNotificationBroadcast; the singleton component implements it. */
public interface ScheduleBirthdayNotificationBroadcast_GeneratedInjector {
    void injectScheduleBirthdayNotificationBroadcast(ScheduleBirthdayNotificationBroadcast broadcast);
}
