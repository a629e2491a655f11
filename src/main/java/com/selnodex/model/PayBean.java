/*
 * Holds one user's pay record for a year and month: money amounts as doubles, counts and times as
 * ints, and three lists of itemized entries held in the inner classes Late, OverTime and
 * Subsidylist. Every accessor only reads or writes its own field, so no total here is computed
 * from the others, and realsalary, payroll and totalpayroll hold whatever values were set. The
 * inner classes are non-static, so code outside PayBean can create them only through an enclosing
 * instance, as in payBean.new Late().
 */
package com.selnodex.model;

import java.util.List;

public class PayBean {

    /**
     * A plain field like the rest, and nothing in the class keeps it equal to the sum of the
     * amounts below.
     */
    private double totalpayroll;

    /**
     * The money amounts are doubles, so fractional values such as 12.5 are kept without rounding,
     * and an unset amount reads as 0.0.
     */
    private double absenteeismCost;
    private double otherSubsidies;
    private double payroll;
    private double accumulationFund;
    private double reward;
    private double attendancewages;
    private double realsalary;
    private double actualbasesalary;
    private double subsidy;
    /**
     * annualBonusTax and annualBonus are separate fields, and the tax is not computed from the
     * bonus here.
     */
    private double annualBonusTax;
    private double latedeductions;
    private double annualBonus;
    /**
     * taxableSalary and personalIncomeTax are also set independently, so nothing here ties the tax
     * to the taxable amount.
     */
    private double taxableSalary;
    private double overtimemoney;
    private double sickLeaveCost;
    private double personalIncomeTax;
    private double earlydeductions;
    private double socialSecurity;
    /**
     * Counts and times are ints with no range check, so unset ones read as 0 and negative values
     * are stored as given.
     */
    private int absenteeismNumber;
    private int leaveNumber;
    private int earlynumber;
    private int sickLeaveNumber;
    private int earlytime;
    private int month;
    private int overtimenumber;
    private int latenumber;
    /**
     * Passed through unchanged like the other int fields, and no accessor derives it from the
     * others.
     */
    private int ycqts;
    private int id;
    private int year;
    private int absenteeismdays;
    private int latetime;
    /**
     * Each Subsidylist entry carries its own userId, which is not checked against this one.
     */
    private int userId;
    private String name;
    /**
     * The three lists are null until their setters are called, so callers must check for null
     * before iterating. The setters keep the list reference passed in, so later changes to that
     * list show up here.
     */
    private List<Subsidylist> subsidylist;
    private List<Late> latelist;
    private List<OverTime> overtimelist;

    /**
     * Accessors appear in a different order from the field declarations, but each one only reads
     * or writes its matching field.
     */
    public double getAttendancewages() {
        return attendancewages;
    }

    public void setAttendancewages(double attendancewages) {
        this.attendancewages = attendancewages;
    }

    public double getAbsenteeismCost() {
        return absenteeismCost;
    }

    public void setAbsenteeismCost(double absenteeismCost) {
        this.absenteeismCost = absenteeismCost;
    }

    public int getAbsenteeismNumber() {
        return absenteeismNumber;
    }

    public void setAbsenteeismNumber(int absenteeismNumber) {
        this.absenteeismNumber = absenteeismNumber;
    }

    public int getAbsenteeismdays() {
        return absenteeismdays;
    }

    public void setAbsenteeismdays(int absenteeismdays) {
        this.absenteeismdays = absenteeismdays;
    }

    public double getAccumulationFund() {
        return accumulationFund;
    }

    public void setAccumulationFund(double accumulationFund) {
        this.accumulationFund = accumulationFund;
    }

    public double getActualbasesalary() {
        return actualbasesalary;
    }

    public void setActualbasesalary(double actualbasesalary) {
        this.actualbasesalary = actualbasesalary;
    }

    public double getAnnualBonus() {
        return annualBonus;
    }

    public void setAnnualBonus(double annualBonus) {
        this.annualBonus = annualBonus;
    }

    public double getAnnualBonusTax() {
        return annualBonusTax;
    }

    public void setAnnualBonusTax(double annualBonusTax) {
        this.annualBonusTax = annualBonusTax;
    }

    public double getEarlydeductions() {
        return earlydeductions;
    }

    public void setEarlydeductions(double earlydeductions) {
        this.earlydeductions = earlydeductions;
    }

    public int getEarlynumber() {
        return earlynumber;
    }

    public void setEarlynumber(int earlynumber) {
        this.earlynumber = earlynumber;
    }

    public int getEarlytime() {
        return earlytime;
    }

    public void setEarlytime(int earlytime) {
        this.earlytime = earlytime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatedeductions() {
        return latedeductions;
    }

    public void setLatedeductions(double latedeductions) {
        this.latedeductions = latedeductions;
    }

    public List<Late> getLatelist() {
        return latelist;
    }

    public void setLatelist(List<Late> latelist) {
        this.latelist = latelist;
    }

    public int getLatenumber() {
        return latenumber;
    }

    public void setLatenumber(int latenumber) {
        this.latenumber = latenumber;
    }

    public int getLatetime() {
        return latetime;
    }

    public void setLatetime(int latetime) {
        this.latetime = latetime;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public void setLeaveNumber(int leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOtherSubsidies() {
        return otherSubsidies;
    }

    public void setOtherSubsidies(double otherSubsidies) {
        this.otherSubsidies = otherSubsidies;
    }

    public List<OverTime> getOvertimelist() {
        return overtimelist;
    }

    public void setOvertimelist(List<OverTime> overtimelist) {
        this.overtimelist = overtimelist;
    }

    public double getOvertimemoney() {
        return overtimemoney;
    }

    public void setOvertimemoney(double overtimemoney) {
        this.overtimemoney = overtimemoney;
    }

    public int getOvertimenumber() {
        return overtimenumber;
    }

    public void setOvertimenumber(int overtimenumber) {
        this.overtimenumber = overtimenumber;
    }

    public double getPayroll() {
        return payroll;
    }

    public void setPayroll(double payroll) {
        this.payroll = payroll;
    }

    public double getPersonalIncomeTax() {
        return personalIncomeTax;
    }

    public void setPersonalIncomeTax(double personalIncomeTax) {
        this.personalIncomeTax = personalIncomeTax;
    }

    public double getRealsalary() {
        return realsalary;
    }

    public void setRealsalary(double realsalary) {
        this.realsalary = realsalary;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public double getSickLeaveCost() {
        return sickLeaveCost;
    }

    public void setSickLeaveCost(double sickLeaveCost) {
        this.sickLeaveCost = sickLeaveCost;
    }

    public int getSickLeaveNumber() {
        return sickLeaveNumber;
    }

    public void setSickLeaveNumber(int sickLeaveNumber) {
        this.sickLeaveNumber = sickLeaveNumber;
    }

    public double getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(double socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public double getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(double subsidy) {
        this.subsidy = subsidy;
    }

    public List<Subsidylist> getSubsidylist() {
        return subsidylist;
    }

    public void setSubsidylist(List<Subsidylist> subsidylist) {
        this.subsidylist = subsidylist;
    }

    public double getTaxableSalary() {
        return taxableSalary;
    }

    public void setTaxableSalary(double taxableSalary) {
        this.taxableSalary = taxableSalary;
    }

    public double getTotalpayroll() {
        return totalpayroll;
    }

    public void setTotalpayroll(double totalpayroll) {
        this.totalpayroll = totalpayroll;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYcqts() {
        return ycqts;
    }

    public void setYcqts(int ycqts) {
        this.ycqts = ycqts;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * One entry of latelist: a money amount, a latetime count, a long time value, and starminutes
     * and endminutes ints. Nothing here checks that endminutes is not below starminutes or that
     * latetime equals their difference, so 540 and 555 with latetime 20 are kept as given.
     */
    public class Late {

        private double money;
        private int latetime;
        private long time;
        private int starminutes;
        private int endminutes;

        public int getEndminutes() {
            return endminutes;
        }

        public void setEndminutes(int endminutes) {
            this.endminutes = endminutes;
        }

        public int getLatetime() {
            return latetime;
        }

        public void setLatetime(int latetime) {
            this.latetime = latetime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getStarminutes() {
            return starminutes;
        }

        public void setStarminutes(int starminutes) {
            this.starminutes = starminutes;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * One entry of overtimelist: a money amount, a number, a long time value and an int unit code.
     */
    public class OverTime {

        private double money;
        private double number;
        private long time;
        /**
         * unit is stored as given, and nothing here scales number or money by it.
         */
        private int unit;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getNumber() {
            return number;
        }

        /**
         * The field is a double but this setter takes an int, so values set through it are whole
         * numbers, e.g. setNumber(3) makes getNumber return 3.0, and a fractional amount cannot be
         * set through it.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }

    /**
     * One entry of subsidylist with its own id, name, money amount and userId, and each setter
     * stores its value unchecked.
     */
    public class Subsidylist {

        private String name;
        private double money;
        private int id;
        private int userId;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
