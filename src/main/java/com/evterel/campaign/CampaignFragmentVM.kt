/*
 * Screen view model for campaigns that adds nothing to BaseScreenVM.
 */
package com.evterel.campaign

import com.evterel.core.BaseScreenVM

class CampaignFragmentVM: BaseScreenVM() {

}
