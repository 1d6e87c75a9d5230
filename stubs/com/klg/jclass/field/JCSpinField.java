package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.util.value.IntegerValueModel;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Stand-in for the spin field of the outside JClass field library: a Swing spinner over whole
 * numbers, bounded by the validator it is given.
 */
public class JCSpinField extends JSpinner {

    private IntegerValueModel valueModel;

    public JCSpinField() {
        super(new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1)));
    }

    public void setValidator(JCIntegerValidator validator) {
        SpinnerNumberModel model = (SpinnerNumberModel) getModel();
        model.setMinimum(validator.getMin());
        model.setMaximum(validator.getMax());
    }

    public void setValueModel(IntegerValueModel valueModel) {
        this.valueModel = valueModel;
    }
}
