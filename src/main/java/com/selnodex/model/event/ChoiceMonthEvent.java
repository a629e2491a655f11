package com.selnodex.model.event;

/*选择年月事件*/
public class ChoiceMonthEvent {
}
