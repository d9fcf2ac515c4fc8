package com.belritix.smartmansions.direction;

import com.akexorcist.googledirection.model.Step;

import java.util.List;

/**
 * Hears the end of a direction request: all its steps in order, or its failure.
 */
public interface DirectionListener {

  void onDirectionSuccess(List<Step> stepList);

  void onDirectionFailure(Throwable throwable);
}
