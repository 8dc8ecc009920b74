/*
 * JsonResponseConverter subclass typed to BaseModel<Integer>; it only keeps the fragment reference
 * and overrides nothing.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish;

import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;

@SuppressWarnings("all") class ModelObserver
    extends JsonResponseConverter<BaseModel<Integer>> {
  final UnfinishFragment fragment;

  ModelObserver(UnfinishFragment fragment) {
    this.fragment = fragment;
  }
}
