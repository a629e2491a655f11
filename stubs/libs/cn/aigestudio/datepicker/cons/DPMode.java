// Stand-in for the aigestudio date picker's DPMode (the library is not served by any registry):
// how the calendar picks dates. SINGLE: a tap picks one date and reports it.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
