package advent.calendar;

/**
 * The component that injects the advent calendar fragment; HiltFragment casts its generated component to it on attach.
 */
public interface AdventCalendarComponent {
}
