package app.calendar

/** What a month's day cells are built with: the factory that creates and fills their containers. */
internal class CalendarConfig(val viewContainerFactory: ViewContainerFactory<DayViewContainer>)
