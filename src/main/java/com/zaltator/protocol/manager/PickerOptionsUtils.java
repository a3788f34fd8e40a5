/*
 * Builds the value lists shown in picker wheels, each returned as a String[][] in which every
 * inner array is one wheel column of decimal strings. Nearly every column comes from
 * createNumberOptions, which steps from a start value to an inclusive end. The unit-aware methods
 * choose between two ranges: unit 0 selects the first and any other value the second. Only the
 * notification-duration method adds text from BHTimeSystem, as AM/PM columns in its 12-hour
 * layout.
 */
package com.zaltator.protocol.manager;

import android.content.Context;

import com.zaltator.protocol.core.BHTimeSystem;

import java.util.ArrayList;

public class PickerOptionsUtils {

    //仅用一组的创建数字列表
    public static String[] createNumberOptions(int start,int end,int step){
        ArrayList<String> numArray = new ArrayList<>();
        // The end is inclusive, so (40, 130, 10) yields the 10 strings "40" through "130" and (0,
        // 26, 1) yields 27. A start above end gives an empty array. Step must be positive: with a
        // step of 0 or less and start <= end, the loop never stops.
        for(int i = start;i<=end;i+=step){
            numArray.add(Integer.toString(i));
        }
        return  numArray.toArray(new String[numArray.size()]);
    }

    //创建一个12或24小时制的数组
    public static  String[][] createHourSystemOptionsArray(){
        // One column with the two choices "12" and "24".
        String[][] array = new String[1][];
        array[0] = new String[]{"12","24"};
        return array;
    }

    /**
     * Two columns: unit 0 gives 80..240 (161 entries) followed by 0..9; any other unit gives 3..7
     * followed by 0..11.
     */
    public static  String[][] createHeightOptionsArray(int unit){
        if (unit == 0) {
            String[][] array = new String[2][];
            array[0] = createNumberOptions(80, 240, 1);
            array[1] = createNumberOptions(0, 9, 1);
            return array;
        }else{
            String[][] array = new String[2][];
            array[0] = createNumberOptions(3, 7, 1);
            array[1] = createNumberOptions(0, 11, 1);
            return array;
        }
    }

    /**
     * Single-column form: 80..240 for unit 0, otherwise 1..67.
     */
    public static  String[][] createHeightOptionsArrayWithUnitType(int unit){
        if (unit == 0) {
            String[][] array = new String[1][];
            array[0] = createNumberOptions(80, 240, 1);
            return array;
        }else{
            String[][] array = new String[1][];
            array[0] = createNumberOptions(1, 67, 1);
            return array;
        }
    }

    /**
     * The first column steps by 10, so unit 0 offers only 40, 50, ..., 130 (10 entries) and other
     * units offer 80..280 (21 entries), each followed by a 0..9 column.
     */
    public static  String[][] createWeightOptionsArray(int unit){
        if (unit == 0) {
            String[][] array = new String[2][];
            array[0] = createNumberOptions(40, 130, 10);
            array[1] = createNumberOptions(0, 9, 1);
            return array;
        }else{
            String[][] array = new String[2][];
            array[0] = createNumberOptions(80, 280, 10);
            array[1] = createNumberOptions(0, 9, 1);
            return array;
        }
    }

    /**
     * Step 1 throughout: 30..240 (211 entries) for unit 0, otherwise 65..530 (466 entries).
     */
    public static  String[][] createWeightOptionsArrayWithUnitType(int unit){
        if (unit == 0) {
            String[][] array = new String[1][];
            array[0] = createNumberOptions(30, 240, 1);
            return array;
        }else{
            String[][] array = new String[1][];
            array[0] = createNumberOptions(65, 530, 1);
            return array;
        }
    }

    /**
     * 0..26 (27 entries) for unit 0, otherwise 0..15 (16 entries).
     */
    public static  String[][] createDistanceOptionsArrayWithUnitType(int unit){
        if (unit == 0) {
            String[][] array = new String[1][];
            array[0] = createNumberOptions(0, 26, 1);
            return array;
        }else{
            String[][] array = new String[1][];
            array[0] = createNumberOptions(0, 15, 1);
            return array;
        }
    }

    /**
     * Unit 0 pairs 30..130 by 10 (11 entries) with 0..9; other units pair 1..4 with 0..11.
     */
    public static  String[][] createWalkingStrideOptionsArrayWithUnitType(int unit){
        if (unit == 0) {
            String[][] array = new String[2][];
            array[0] = createNumberOptions(30, 130, 10);
            array[1] = createNumberOptions(0, 9, 1);
            return array;
        }else{
            String[][] array = new String[2][];
            array[0] = createNumberOptions(1, 4, 1);
            array[1] = createNumberOptions(0, 11, 1);
            return array;
        }
    }

    /**
     * Same layout as walking stride, with a longer first column: 30..160 by 10 (14 entries), or
     * 1..5 for other units.
     */
    public static  String[][] createRunningStrideOptionsArrayWithUnitType(int unit){
        if (unit == 0) {
            String[][] array = new String[2][];
            array[0] = createNumberOptions(30, 160, 10);
            array[1] = createNumberOptions(0, 9, 1);
            return array;
        }else{
            String[][] array = new String[2][];
            array[0] = createNumberOptions(1, 5, 1);
            array[1] = createNumberOptions(0, 11, 1);
            return array;
        }
    }

    /**
     * Step 1: 30..170 for unit 0, otherwise the same 1..67 range as
     * createHeightOptionsArrayWithUnitType.
     */
    public static  String[][] createRunningStrideRadio(int unit){
        if (unit == 0) {
            String[][] array = new String[1][];
            array[0] = createNumberOptions(30, 170, 1);
            return array;
        }else{
            String[][] array = new String[1][];
            array[0] = createNumberOptions(1, 67, 1);
            return array;
        }
    }

    //创建一个步数目标数组
    public static  String[][] createStepsGoalOptionsArray(){
        String[][] array = new String[1][];
        // (30000 − 3000) / 500 + 1 = 55 entries.
        array[0] = createNumberOptions(3000,30000,500);
        return array;
    }

    //创建一个卡路里目标数组
    public static  String[][] createCalorieGoalOptionsArray(){
        String[][] array = new String[1][];
        // 15 entries, from "300" to "1700".
        array[0] = createNumberOptions(300,1700,100);
        return array;
    }

    //创建一个睡眠目标数组
    public static  String[][] createSleepGoalOptionsArray(){
        String[][] array = new String[1][];
        array[0] = createNumberOptions(4,12,1);
        return array;
    }

    //创建一个久坐时长数组
    public static String[][] createSedentaryOptionsArray() {
        ArrayList<String> numArray = new ArrayList<>();
        // "0" is added by hand ahead of the stepped range, so the column jumps straight from 0 to
        // 30.
        numArray.add(Integer.toString(0));
        // Adds 19 values (30 to 120 by 5), giving 20 entries together with the leading "0".
        for(int i = 30;i<=120;i+=5){
            numArray.add(Integer.toString(i));
        }
        String[][] array = new String[1][];
        array[0] = numArray.toArray(new String[numArray.size()]);
        return array;
    }

    ///////////////////////////创建勿扰时段，可通过制定是否为12小时制来决定是否生成PM/AM
    public static String[][] createNotifyDurationOptionsArray(boolean bis12HourSystem) {
        // The 12-hour layout has four columns, forming two identical pairs of an AM/PM column and
        // hours 1..12. The 24-hour layout has two columns of 0..23 and no AM/PM.
        if(bis12HourSystem){
            String[][] array = new String[4][];
            array[0] = BHTimeSystem.getAmPmStrings();
            array[1] = createNumberOptions(1,12,1);
            array[2] = BHTimeSystem.getAmPmStrings();
            array[3] = createNumberOptions(1,12,1);
            return array;
        }else{
            String[][] array = new String[2][];
            array[0] = createNumberOptions(0,23,1);
            array[1] = createNumberOptions(0,23,1);
            return array;
        }
    }


    public static String[][] createHeartHighAlarmOptions() {
        String[][] array = new String[1][];
        // 21 entries, from 100 to 200 in steps of 5.
        array[0] = createNumberOptions(100, 200, 5);
        return array;
    }

    public static String[][] createBloodLowTensionOptions() {
        String[][] array = new String[1][];
        array[0] = createNumberOptions(50, 100, 1);
        return array;
    }

    public static String[][] createBloodHighPressureOptions() {
        String[][] array = new String[1][];
        array[0] = createNumberOptions(80, 160, 1);
        return array;
    }

    public static String[][] createHeartLowAlarmOptions() {
        String[][] array = new String[1][];
        // 9 entries, from 60 to 100 in steps of 5.
        array[0] = createNumberOptions(60, 100, 5);
        return array;
    }



    //像按钮震动类型
    public static String[][] createRingVibrationTypeOptions(Context context) {
        String[][] array = new String[1][];
        // 8 entries, from "0" to "7".
        array[0] = createNumberOptions(0, 7, 1);
        return array;
    }

    public static String[][] createRingRepeatCountOptions() {
        String[][] array = new String[1][];
        // 32 entries, from 0 to 31.
        array[0] = createNumberOptions(0, 31, 1);
        return array;
    }

    public static String[][] createDrinkIntervalOptions() {
        String[][] array = new String[1][];
        // 12 entries, from 10 to 120 in steps of 10.
        array[0] = createNumberOptions(10, 120, 10);
        return array;
    }
}
