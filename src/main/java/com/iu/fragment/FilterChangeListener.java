/*
 * When the MessageFilterBar condition changes, stores it in the owner's conditionStr, sets the
 * adapter on the list again and starts a refresh. The condition is stored first because the
 * refresh request reads it.
 */
package com.iu.fragment;

import com.iu.compoment.MessageFilterBar;

class FilterChangeListener implements MessageFilterBar.ConditionListener {
	final MessageFilterFragment owner;FilterChangeListener(MessageFilterFragment owner){this.owner=owner;}
    @Override
    public void onConditionChanged(String condition) {
    	owner.conditionStr = condition;
    	owner.listView.setAdapter(owner.adapter);
    	owner.listView.startRefresh();
    }
}
