package com.landatro.doctormrb.services.piececonsult;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Presenter of the piece-rate consult shell: its pages load their own lists, so it has no model.
 */
public class PieceConsultPresenter extends BasePresenter<Object, PieceConsultView> {

    public PieceConsultPresenter(PieceConsultActivity activity) {
        super(activity);
    }

    @Override
    public PieceConsultView createModel(BaseMvpActivity activity) {
        return null;
    }

    @Override
    public PieceConsultView createModel(RxFragment fragment) {
        return null;
    }
}
