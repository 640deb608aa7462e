/*
 * Takes the file path of a photo chosen in PhotoPicker and passes it to the owning fragment's
 * presenter as the new class icon.
 */
package com.iu.fragment;

class ClassMemberSearchListener implements com.ZalteZa.photo.PhotoPicker.OnPhotoSelectedListener{
	final IUClassMemberFragment owner;ClassMemberSearchListener(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public void onPhotoSelected(String path) {
		owner.presenter.updateClassIcon(path);
	}
}
