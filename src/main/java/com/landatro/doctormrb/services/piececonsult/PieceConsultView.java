package com.landatro.doctormrb.services.piececonsult;

import com.landatro.mvplib.base.BaseModel;

/**
 * Model slot of the piece-rate consult shell; the shell itself loads nothing.
 */
public interface PieceConsultView extends BaseModel {
}
