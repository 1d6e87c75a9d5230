package com.klg.jclass.field.validate;

/**
 * Stand-in for the integer validator of the outside JClass field library: the bounds and the
 * conversion of a value to an Integer within them.
 */
public class JCIntegerValidator {

    private Integer min;
    private Integer max;
    private boolean allowNull = true;
    private int spinPolicy;

    public void setMin(int min) {
        this.min = Integer.valueOf(min);
    }

    public void setMax(int max) {
        this.max = Integer.valueOf(max);
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    public void setAllowNull(boolean allowNull) {
        this.allowNull = allowNull;
    }

    public void setSpinPolicy(int spinPolicy) {
        this.spinPolicy = spinPolicy;
    }

    /**
     * The value as an Integer kept within the bounds; null becomes the minimum unless null is
     * allowed.
     */
    public Object convertToSupported(Object value) {
        if (value == null) {
            return allowNull ? null : (min != null ? min : Integer.valueOf(0));
        }
        int i = Integer.parseInt(value.toString().trim());
        if (min != null && i < min.intValue()) {
            i = min.intValue();
        }
        if (max != null && i > max.intValue()) {
            i = max.intValue();
        }
        return Integer.valueOf(i);
    }
}
