/*
 * Connects the fragment's layout to its fields and click handling. The constructor looks up each
 * required view in the source tree and assigns it to the fragment. For clickable views it also
 * attaches a listener object that forwards clicks to the fragment's onViewClicked. Each clickable
 * view is kept in a private field here so that unbind can detach its listener later. unbind clears
 * both the fragment's view fields and these view references, and it can succeed only once per
 * binding.
 */
package com.landatro.doctormrb.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a second unbind call detects this and
   * fails.
   */
  private MineFragment target;

  /**
   * The clickable views below are held only so unbind can remove their listeners; the fragment's
   * own fields are nulled separately.
   */
  private View perMaterView;

  private View mineNumberView;

  private View certificateView;

  private View certificateManagementView;

  private View pwsdView;

  private View networkView;

  private View feedbackView;

  private View editionView;

  private View outLoginView;

  private View loginView;

  private View serviceAgreeView;

  private View privatePolicyView;

  private View contactView;

  /**
   * Every lookup is required: if an id is missing from source, the ButterKnife helper throws
   * IllegalStateException, and the quoted description names the field or method in that message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so each result must be stored in its private field
    // before the next lookup overwrites it.
    View view;
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineHospital = Utils.findRequiredViewAsType(source, R.id.tv_mine_hospital, "field 'tvMineHospital'", TextView.class);
    target.relMineTop = Utils.findRequiredViewAsType(source, R.id.rel_mine_top, "field 'relMineTop'", RelativeLayout.class);
    // A clickable view is found as a plain View, cast to its field type, stored, and then given a
    // listener; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_per_mater, "field 'tvPerMater' and method 'onViewClicked'");
    target.tvPerMater = Utils.castView(view, R.id.tv_per_mater, "field 'tvPerMater'", TextView.class);
    perMaterView = view;
    view.setOnClickListener(new PerMaterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_number, "field 'tvMineNumber' and method 'onViewClicked'");
    target.tvMineNumber = Utils.castView(view, R.id.tv_mine_number, "field 'tvMineNumber'", TextView.class);
    mineNumberView = view;
    view.setOnClickListener(new MineNumberClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_certificate, "field 'tvMineCertificate' and method 'onViewClicked'");
    target.tvMineCertificate = Utils.castView(view, R.id.tv_mine_certificate, "field 'tvMineCertificate'", TextView.class);
    certificateView = view;
    view.setOnClickListener(new MineCertificateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_certificate_management, "field 'tvMineCertificateManagement' and method 'onViewClicked'");
    target.tvMineCertificateManagement = Utils.castView(view, R.id.tv_mine_certificate_management, "field 'tvMineCertificateManagement'", TextView.class);
    certificateManagementView = view;
    view.setOnClickListener(new CertificateManagementClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_pwsd, "field 'tvMinePwsd' and method 'onViewClicked'");
    target.tvMinePwsd = Utils.castView(view, R.id.tv_mine_pwsd, "field 'tvMinePwsd'", TextView.class);
    pwsdView = view;
    view.setOnClickListener(new MinePwsdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_network, "field 'tvMineNetwork' and method 'onViewClicked'");
    target.tvMineNetwork = Utils.castView(view, R.id.tv_mine_network, "field 'tvMineNetwork'", TextView.class);
    networkView = view;
    view.setOnClickListener(new MineNetworkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_feedback, "field 'tvMineFeedback' and method 'onViewClicked'");
    target.tvMineFeedback = Utils.castView(view, R.id.tv_mine_feedback, "field 'tvMineFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new MineFeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_edition, "field 'tvMineEdition' and method 'onViewClicked'");
    target.tvMineEdition = Utils.castView(view, R.id.tv_mine_edition, "field 'tvMineEdition'", TextView.class);
    editionView = view;
    view.setOnClickListener(new MineEditionClickListener(this, target));
    // tvMineVersion and the header views get no listener, so unbind has no listener to remove for
    // them. tvMineContact (below) shares the service-agreement listener.
    target.tvMineVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tvMineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_out_login, "field 'tvMineOutLogin' and method 'onViewClicked'");
    target.tvMineOutLogin = Utils.castView(view, R.id.tv_mine_out_login, "field 'tvMineOutLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new MineOutLoginClickListener(this, target));
    target.tvMineContact = Utils.findRequiredViewAsType(source, R.id.tv_mine_contact, "field 'tvMineContact'", TextView.class);
    // Each ServiceAgreeClickListener passes the clicked view to onViewClicked, so the view id is
    // what differs between the contact click and the agreement click, not the listener class.
    contactView = target.tvMineContact;
    contactView.setOnClickListener(new ServiceAgreeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tvMineLogin' and method 'onViewClicked'");
    target.tvMineLogin = Utils.castView(view, R.id.tv_mine_login, "field 'tvMineLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new MineLoginClickListener(this, target));
    // The agreement and privacy views have no fragment field, only a click binding. unbind
    // therefore nulls no fragment field for them but still detaches their listeners.
    view = Utils.findRequiredView(source, R.id.tv_service_agree, "method 'onViewClicked'");
    serviceAgreeView = view;
    view.setOnClickListener(new ServiceAgreeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'onViewClicked'");
    privatePolicyView = view;
    view.setOnClickListener(new PrivacyPolicyClickListener(this, target));
  }

  /**
   * target is read and cleared before anything else, so a repeated call fails fast with
   * IllegalStateException instead of dereferencing the view fields that were already nulled below.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the layout, and any fragment code that
    // reads them after unbind sees null.
    target.ivPage = null;
    target.tvMineName = null;
    target.tvMineHospital = null;
    target.relMineTop = null;
    target.tvPerMater = null;
    target.tvMineNumber = null;
    target.tvMineCertificate = null;
    target.tvMineCertificateManagement = null;
    target.tvMinePwsd = null;
    target.tvMineNetwork = null;
    target.tvMineFeedback = null;
    target.tvMineEdition = null;
    target.tvMineVersion = null;
    target.tvMineOutLogin = null;
    target.tvMineContact = null;
    target.tvMineLogin = null;

    // Each listener is detached before its reference is dropped. The listener objects hold this
    // binding and the fragment, so leaving them on the views would keep both reachable from the
    // view tree.
    perMaterView.setOnClickListener(null);
    perMaterView = null;
    mineNumberView.setOnClickListener(null);
    mineNumberView = null;
    certificateView.setOnClickListener(null);
    certificateView = null;
    certificateManagementView.setOnClickListener(null);
    certificateManagementView = null;
    pwsdView.setOnClickListener(null);
    pwsdView = null;
    networkView.setOnClickListener(null);
    networkView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    editionView.setOnClickListener(null);
    editionView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    serviceAgreeView.setOnClickListener(null);
    serviceAgreeView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
