/*
 * View contract for the schedule screen; both order observers call showPhysicianOrder only when
 * isDataRight holds.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;

public interface PhysicianOrderView {

    void showPhysicianOrder(PhysicianOrderVo orderVo);

}
