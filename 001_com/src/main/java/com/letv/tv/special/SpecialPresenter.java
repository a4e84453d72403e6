/*
 * Loads a subject page and its favorite state, reporting results through the ISpecialView it is
 * handed. A subject load first needs a "wf_subject" promotion, from the global cache or a network
 * fetch. It then requests the subject and appends that promotion as an extra button in the first
 * type-1 package. The check, add and remove calls each fire one request and report the Boolean
 * result with the type they were given. mPromotion carries the promotion between the two steps of
 * a load.
 */
package com.letv.tv.special;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.parameter.SpecialIsFavoriteParameter;
import com.letv.tv.http.parameter.SpecialParameter;
import com.letv.tv.http.parameter.StargazerNewPromotionsParameter;
import com.letv.tv.http.request.StargazerNewPromotionsRequest;
import com.letv.tv.model.WFSubjectDto;
import com.letv.tv.model.WFSubjectPackageDataDto;
import com.letv.tv.model.WFSubjectPackageDto;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.utils.StargazerPromotionCheckUtils;

import java.util.List;

public class SpecialPresenter implements SpecialContract.ISpeicalPresenter{

	private final Context mContext;
	/**
	 * Set from the cache on each load or from the first fetched promotion; if it is still null, no
	 * button is added.
	 */
	private StargazerPromotionModel mPromotion;

	public SpecialPresenter(Context context) {
		super();
		this.mContext = context;
	}

	@Override
	public void loadSpecialData(boolean showLoadingDialog, String specialId, final SpecialContract.ISpecialView specialView) {
		// Re-read from the cache on every call; when the cache has none, promotions are fetched
		// again before the subject.
		mPromotion = StargazerGlobalObservable.getInstance().getPromotion("wf_subject");
		if (mPromotion == null) {
			loadPromotionData(specialId, specialView);
		} else {
			loadSpecialData(specialId, specialView);
		}
	}

	@Override
	public void loadSpecialIsFavoriteRequest(String specialId, final SpecialContract.FavoriteType favoriteType,
			final SpecialContract.ISpecialView view) {
		new SpecialIsFavoriteRequest(mContext, new TaskCallBack() {
			@Override
			public void callback(int errorCode, String errorMsg, String errorCodeDetail, Object data) {
				// On success with a CommonResponse, the Boolean payload goes to
				// updateSpecialFavorite. handleSpecialFavoriteError is then called on every
				// outcome, success included, with the same code.
				if (errorCode == 0 && data instanceof CommonResponse<?>) {
					Boolean specialItemDto = (Boolean)((CommonResponse<?>)data).getData();
					view.updateSpecialFavorite(favoriteType, specialItemDto);
				}
				view.handleSpecialFavoriteError(favoriteType, errorCode, errorMsg, errorCodeDetail);
			}
		}).execute(new SpecialIsFavoriteParameter(specialId).combineParams());
	}

	@Override
	public void loadSpecialAddFavoriteRequest(String specialId, final SpecialContract.FavoriteType favoriteType,
			final SpecialContract.ISpecialView view) {
		// Same callback shape as the check; the request parameters are built by
		// SpecialIsFavoriteParameter from the id alone.
		new SpecialIsAddFavoriteRequest(mContext, new TaskCallBack() {
			@Override
			public void callback(int errorCode, String errorMsg, String errorCodeDetail, Object data) {
				if (errorCode == 0 && data instanceof CommonResponse<?>) {
					Boolean specialItemDto = (Boolean)((CommonResponse<?>)data).getData();
					view.updateSpecialFavorite(favoriteType, specialItemDto);
				}
				view.handleSpecialFavoriteError(favoriteType, errorCode, errorMsg, errorCodeDetail);
			}
		}).execute(new SpecialIsFavoriteParameter(specialId).combineParams());
	}

	@Override
	public void loadSpecialDelFavoriteRequest(String specialId, final SpecialContract.FavoriteType favoriteType,
			final SpecialContract.ISpecialView view) {
		// Same callback shape and parameters as the add call; only the request class differs.
		new SpecialIsDelFavoriteRequest(mContext, new TaskCallBack() {
			@Override
			public void callback(int errorCode, String errorMsg, String errorCodeDetail, Object data) {
				if (errorCode == 0 && data instanceof CommonResponse<?>) {
					Boolean specialItemDto = (Boolean)((CommonResponse<?>)data).getData();
					view.updateSpecialFavorite(favoriteType, specialItemDto);
				}
				view.handleSpecialFavoriteError(favoriteType, errorCode, errorMsg, errorCodeDetail);
			}
		}).execute(new SpecialIsFavoriteParameter(specialId).combineParams());
	}

	private void loadSpecialData(String specialId, final SpecialContract.ISpecialView view) {
		SpecialParameter parameter = new SpecialParameter(specialId);
		new SpecialRequest(mContext, new TaskCallBack() {
			@Override
			public void callback(int errorCode, String errorMsg, String errorCodeDetail, Object data) {
				// handleError runs after this block on every outcome, even right after
				// updateSpecialView on success.
				if (errorCode == 0 && data instanceof CommonResponse<?>) {
					WFSubjectDto wfSubjectDto = (WFSubjectDto)((CommonResponse<?>)data).getData();
					if (wfSubjectDto!=null && wfSubjectDto.getPackageList()!=null) {
						// add the promotion as an extra button of the first matching package
						for (WFSubjectPackageDto subjectPackageDto: wfSubjectDto.getPackageList()) {
							// Only the first package of type 1 with a data list is used, and the
							// loop breaks there even if no button was added. For types 0, 1, 1,
							// the second package's first data entry gets the button and the third
							// is skipped.
							if (Integer.valueOf(subjectPackageDto.getType()) == 1
									&& mPromotion != null
									&& subjectPackageDto.getDataList() != null) {
								// Reads only the first data entry, if there is one.
								WFSubjectPackageDataDto dataDto = subjectPackageDto.getDataList().isEmpty()
										? null : subjectPackageDto.getDataList().get(0);
								if (dataDto != null && dataDto.getButton() != null) {
									Logger.print("SpecialPresenter", "mPromotion.getTitle() -> " + mPromotion.getTitle());
									// The button copies the promotion's title, jump and report,
									// and is appended after the existing buttons.
									WFSubjectPackageDataDto promotionDto = new WFSubjectPackageDataDto();
									promotionDto.setTitle(mPromotion.getTitle());
									promotionDto.setJump(mPromotion.getJump());
									promotionDto.setReport(mPromotion.getReport());
									dataDto.getButton().add(promotionDto);
								}
								break;
							}
						}
					}
					view.updateSpecialView(wfSubjectDto);
				}
				view.handleError(errorCode, errorMsg, errorCodeDetail);
			}
		}).execute(parameter.combineParams());

	}


	private void loadPromotionData(final String specialId, final SpecialContract.ISpecialView view) {
		LetvBaseCommonParameter parameter = new StargazerNewPromotionsParameter("wf_subject").combineParams();
		// Built with the application context rather than mContext.
		StargazerNewPromotionsRequest request = new StargazerNewPromotionsRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
			@Override
			public void callback(int errorCode, String errorMsg, String errorCodeDetail, Object result) {
				// The callback runs loadSpecialData whatever the outcome, so a failed promotion
				// fetch only means no extra button.
				CommonResponse<StargazerPromotionDto> promotion = (CommonResponse<StargazerPromotionDto>)result;
				if (promotion != null && promotion.getData() != null) {
					List<StargazerPromotionModel> promotions = promotion.getData().getPromotions();
					if (promotions != null && promotions.size() > 0 ) {
						// Only the first promotion is kept.
						mPromotion = promotions.get(0);
					}
					// Checked only when the reply carried data.
					StargazerPromotionCheckUtils.verifyPos(mContext, "wf_subject");
				}
				loadSpecialData(specialId, view);
			}
		});
		request.execute(parameter);
	}
}
