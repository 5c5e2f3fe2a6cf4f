-- What the server stand-in (FakeServer) answers: one block per SOAP method (name as the app sends
-- it, trailing spaces trimmed) or HTTP path ("/TrackService/Login" matches any host's path ending so).
-- A block starts with "@NAME KIND [ARG]"; the SQL below it runs on the data of seed.sql.
--   list            reply: the rows, each a child element of <NAMEResult> holding its columns by label
--   object          reply: the first row's columns directly in <NAMEResult>
--   scalar / text   reply: first column of the first row (SOAP text / plain HTTP body)
--   nest FIELD      a list added under FIELD to each reply row; the row's columns are parameters too
--   each ELEMENT    a write run for every record ELEMENT of the request (at any depth), with its leaf
--                   fields, those of the records around it, and :parent_key = the key generated for
--                   the nearest enclosing record
--   run             a write run once with the request parameters
--   fail VALUE      the reply when the writes fail or store nothing (all rolled back); without it a fault
--   as OTHER        answered as the block OTHER above
-- :name is a request parameter (leaf element or query parameter; missing = NULL); :@name is the array of
-- every value of that name in the request. Names match ignoring case.

-- ===== login, devices, attendance (HTTP GET) =====
@/TrackService/Login text
SELECT CASE WHEN u.U_id IS NULL THEN '{"User":"0"}' WHEN NOT u.U_assigned THEN '0'
  ELSE CAST(JSON_OBJECT(KEY 'User' VALUE JSON_OBJECT(KEY 'U_id' VALUE CAST(u.U_id AS VARCHAR),
    KEY 'UT_id' VALUE CAST(u.UT_id AS VARCHAR), KEY 'UT_type' VALUE t.UT_type, KEY 'U_Fname' VALUE u.U_Fname,
    KEY 'dat' VALUE CAST(CURRENT_DATE AS VARCHAR), KEY 'AC_id' VALUE CAST(u.AC_id AS VARCHAR),
    KEY 'SH_id' VALUE CAST(u.SH_id AS VARCHAR))) AS VARCHAR) END
FROM (VALUES 1) d LEFT JOIN users u ON u.U_login = :Uname AND u.U_password = :Password
LEFT JOIN user_type t ON t.UT_id = u.UT_id

@/TrackService/check_ime text
SELECT '"' || COALESCE((SELECT MIN(U_id) FROM users WHERE U_imei = :ime), 0) || '"'

@/Moblinks/check_ime text
SELECT COALESCE((SELECT MIN(U_id) FROM users WHERE U_imei = :ime), 0)

@/TrackService/Add_Leave run
INSERT INTO leave(U_id, LeaveType_id, FromDate, ToDate, Remark, Leave_Added_Date, AC_id)
VALUES (:U_id, :LeaveType_id, :FromDate, :ToDate, :Remark, :Leave_Added_Date, :AC_id)
@/TrackService/Add_Leave text
SELECT '1'

@/TrackService/Punch run
INSERT INTO punch(uid, pn_gpse, pn_gpsn, pn_date, location, distance, accurancy, battery, pin, status)
VALUES (:uid, :pn_gpse, :pn_gpsn, :pn_date, :location, :distance, :accurancy, :battery, :pin, :status)
@/TrackService/Punch text
SELECT '"Success"'
@/TrackService/Punch fail "Failed"

@/TrackService/Track run
INSERT INTO track(uid, tr_gpse, tr_gpsn, tr_date, location, distance, accurancy, battery)
VALUES (:uid, :pn_gpse, :pn_gpsn, :pn_date, :location, :distance, :accurancy, :battery)
@/TrackService/Track text
SELECT '"Success"'
@/TrackService/Track fail "Failed"

@/TrackService/MGCMUser run
INSERT INTO gcm_user(gcm_regid, imeinumb, U_id) VALUES (:regId, :imei, :U_id)
@/TrackService/MGCMUser text
SELECT '1'

@GCMUser run
INSERT INTO gcm_user(gcm_regid, imeinumb, U_id) VALUES (:gcm_regid, :imeinumb, :U_id)
@GCMUser scalar
SELECT '1'

-- ===== master data =====
@GetCountry list
SELECT CY_id, CY_name FROM country ORDER BY CY_id

@GetState list
SELECT ST_id, ST_id AS SE_id, SE_name, CY_id FROM state ORDER BY ST_id

@GetDistrict list
SELECT Di_id, Di_name, ST_id, ST_id AS SE_id FROM district ORDER BY Di_id

@Get_Taluk list
SELECT Taluk_id, Taluk_Name, Di_id FROM taluk ORDER BY Taluk_id

@Get_Route list
SELECT R_Id, R_name, Di_id FROM route
WHERE :U_id IS NULL OR R_Id IN (SELECT R_Id FROM user_route WHERE U_id = :U_id) ORDER BY R_Id

@Get_Distributer list
SELECT SH_id AS Distributer_id, SH_Name AS Distributer_name FROM client
WHERE SH_isdistributer = '1' AND SH_Isdelete = '0' ORDER BY SH_id

@Get_Max_Credit_Period list
SELECT CRP_id, CRP_Period FROM credit_period ORDER BY CRP_id

@get_StockReturnType list
SELECT srt_id, srt_name FROM stock_return_type ORDER BY srt_id

@Get_Clienttype list
SELECT CT_Id, CT_name FROM client_type ORDER BY CT_Id

@Get_Clientcat list
SELECT CC_Id, CC_Name, CC_Code FROM client_cat ORDER BY CC_Id

@Getpaymentmode list
SELECT pm_id, pm_name FROM payment_mode ORDER BY pm_id

@get_productcat list
SELECT PC_id, PC_name FROM product_cat ORDER BY PC_id

@get_product_sub_cat list
SELECT SC_id, PC_id, SC_name FROM product_sub_cat ORDER BY SC_id

@Get_Products list
SELECT * FROM product WHERE PR_isdelete = '0' ORDER BY Pr_id
@Get_Products nest img
SELECT pi_id, pi_name, pi_file, pr_id FROM product_img WHERE pr_id = :Pr_id ORDER BY pi_id

@Get_Product list
SELECT * FROM product WHERE PR_isdelete = '0' ORDER BY Pr_id

-- the products the app holds (deleted ones come with PR_isdelete 1) and any it lacks
@Refresh_Products list
SELECT * FROM product WHERE PR_isdelete = '0' OR ARRAY_CONTAINS(:@PR_Id, CAST(Pr_id AS VARCHAR)) ORDER BY Pr_id

@Get_ProductPrice list
SELECT pp_id, pr_id, ST_id, ST_id AS SE_id, pp_rate, SH_id, pp_discount, pp_margin FROM product_price ORDER BY pp_id

@Get_ProductPrice_categorywise list
SELECT pp_id, pr_id, ST_id, pp_rate, SH_id, pp_discount, pp_margin, ct_id FROM product_price ORDER BY pp_id

@Getpricelevel list
SELECT DISTINCT p.ct_id, t.CT_name FROM product_price p JOIN client_type t ON t.CT_Id = p.ct_id ORDER BY p.ct_id

-- the sizes the products name
@Get_productSize list
SELECT PS_id, PS_Size FROM product_size WHERE PS_id IN (SELECT PR_dimension FROM product WHERE PR_isdelete = '0') ORDER BY PS_id

@Get_product_img list
SELECT pi_id, pi_name, pi_file, pr_id FROM product_img ORDER BY pi_id

@Get_Advertistement list
SELECT Gl_id, Gl_Title, Gl_Image FROM advert ORDER BY Gl_id

@Gethelp list
SELECT sp_id, sp_data FROM help ORDER BY sp_id

@expense_head list
SELECT ldg_id, ldg_name FROM expense_head ORDER BY ldg_id

@expense_amount list
SELECT ea_id, U_id, ea_amount, ldg_id FROM expense_amount WHERE :U_id IS NULL OR U_id = :U_id ORDER BY ea_id

@DownloadCategory list
SELECT Category_id, Category_name, Category_code FROM complaint_cat ORDER BY Category_id

@DownloadSubCategory list
SELECT SubCategory_id, Category_id, SubCategory_name, SubCategory_code FROM complaint_subcat ORDER BY SubCategory_id

@get_bankdetails list
SELECT BNK_id, BNK_name, BNK_isdeleted, isvisible FROM bank ORDER BY BNK_id

@Get_CM_Product_Filter list
SELECT pf_id, CAST(pf_date AS VARCHAR) AS pf_date, pr_id, prt_id FROM product_filter ORDER BY pf_id

@get_Unit_convert list
SELECT UC_id, UC_From, UC_To, UC_value FROM unit_convert ORDER BY UC_id

@Get_SchemeLimit list
SELECT schl_id, schl_name FROM scheme_limit ORDER BY schl_id

@Get_SchemeOutputUnit list
SELECT sou_id, sou_name FROM scheme_output_unit ORDER BY sou_id

@Get_SchemeType list
SELECT scht_id, scht_name FROM scheme_type ORDER BY scht_id

@Get_SchemeUnit list
SELECT schu_id, schu_name FROM scheme_unit ORDER BY schu_id

@get_scheme_master list
SELECT sch_id, sch_isdeleted, sch_ismult_limit, sch_name, scht_id, CT_id FROM scheme_master ORDER BY sch_id

-- schemes for everyone (U_id 0) and for this user
@get_scheme list
SELECT os_id, scht_id, schu_id, os_upper_limit, os_lower_limit, sou_id, sch_id, st_ol_discount,
  CAST(os_fromdate AS VARCHAR) AS os_fromdate, CAST(os_todate AS VARCHAR) AS os_todate, os_isactive
FROM order_scheme WHERE U_id = 0 OR U_id = :U_id ORDER BY os_id
@get_scheme nest scm
SELECT sp_id, os_id, pr_id, sp_output FROM scheme_product WHERE os_id = :os_id ORDER BY sp_id
@get_scheme nest scmt
SELECT os_id, scl_id, SH_id FROM scheme_client WHERE os_id = :os_id ORDER BY scl_id
@get_scheme nest scom
SELECT sop_id, pr_id, sop_no, os_id FROM scheme_output_product WHERE os_id = :os_id ORDER BY sop_id
@get_scheme nest scombo
SELECT cp_id, os_id, pr_id, cp_quantity, cp_discount, isPerkg FROM combo_product WHERE os_id = :os_id ORDER BY cp_id

@get_target_settings list
SELECT ts_id, ts_no_parties_to_visit, ts_sales_qty, ts_sales_amount FROM target
WHERE U_id = :U_id AND ts_month >= DATE_TRUNC('MONTH', CURRENT_DATE) ORDER BY ts_id

@get_Sales_Executives_by_Mgr list
SELECT U_id AS id, U_Fname AS Name FROM users WHERE U_mgr = :U_id AND UT_id = 5 ORDER BY U_id

@getservertime scalar
SELECT FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd HH:mm:ss')

-- ===== clients =====
-- the clients on the user's routes
@getClientDetails list
SELECT c.*, COALESCE(p.SH_Name, '') AS ParentName FROM client c
LEFT JOIN client p ON CAST(p.SH_id AS VARCHAR) = c.SH_distributer
WHERE c.SH_Isdelete = '0' AND c.R_id IN (SELECT R_Id FROM user_route WHERE U_id = :uid) ORDER BY c.SH_id

-- the clients on the routes the app holds that changed since Last_Date (deleted ones with SH_Isdelete 1)
@Refresh_Client list
SELECT c.*, COALESCE(p.SH_Name, '') AS ParentName FROM client c
LEFT JOIN client p ON CAST(p.SH_id AS VARCHAR) = c.SH_distributer
WHERE ARRAY_CONTAINS(:@R_Id, CAST(c.R_id AS VARCHAR)) AND (:Last_Date IS NULL OR c.SH_updated >= :Last_Date)
ORDER BY c.SH_id

@InsertClientDetails each CM_Mob_ClientDetails
INSERT INTO client(SH_localid, SH_Name, SH_Owner, SH_Address, C_name, Di_id, SH_pin, SH_Phone, SH_Mobile, SH_Email,
  SH_Website, SH_Qrcode, SH_TinNo, SH_TanNo, SH_PanNo, SH_CstNo, Sh_EccNo, SH_Isinterstate, SH_AccNo, SH_BankName,
  SH_Branch, SH_Ifsc, CT_id, CC_Id, SH_distributer, SH_CreditLimit, SH_creditPeriod, pat_cheque_period,
  pat_cheque_date, pat_cheque_days, pm_id, SH_isdistributer, SH_Sugestedby, SH_Addedby, R_id, SH_GpsN, sh_location,
  SH_GpsE, Taluk_id, AC_id)
VALUES (:SH_id, :SH_Name, :SH_Owner, :SH_Address, :C_name, NULLIF(:Di_id, ''), :SH_pin, :SH_Phone, :SH_Mobile, :SH_Email,
  :SH_Website, :SH_Qrcode, :SH_TinNo, :SH_TanNo, :SH_PanNo, :SH_CstNo, :Sh_EccNo, :SH_Isinterstate, :SH_AccNo,
  :SH_BankName, :SH_Branch, :SH_Ifsc, NULLIF(:CT_id, ''), NULLIF(:CC_Id, ''), COALESCE(:SH_distributer, '0'),
  :SH_CreditLimit, :SH_creditPeriod, :pat_cheque_period, :pat_cheque_date, :pat_cheque_days, :pm_id,
  COALESCE(:SH_isdistributer, '0'), :SH_Sugestedby, :SH_Addedby, NULLIF(:R_id, ''), :SH_GpsN, :SH_Location, :SH_GpsE,
  NULLIF(:t_id, ''), COALESCE(NULLIF(:ac_id, ''), 1))
@InsertClientDetails each image_client_mob
INSERT INTO client_image(SH_id, kind, file) VALUES (:parent_key, 'profile', :Shop_image)
@InsertClientDetails each image_clientlicense_mob
INSERT INTO client_image(SH_id, kind, file) VALUES (:parent_key, 'license', :license_image)
@InsertClientDetails scalar
SELECT '1'
@InsertClientDetails fail 0

@updateClientDetails each CM_Mob_ClientDetails
UPDATE client SET SH_Name = :SH_Name, SH_Owner = :SH_Owner, SH_Address = :SH_Address, C_name = :C_name,
  Di_id = NULLIF(:Di_id, ''), SH_pin = :SH_pin, SH_Phone = :SH_Phone, SH_Mobile = :SH_Mobile, SH_Email = :SH_Email,
  SH_Website = :SH_Website, SH_TinNo = :SH_TinNo, SH_PanNo = :SH_PanNo, SH_CstNo = :SH_CstNo, CT_id = NULLIF(:CT_id, ''),
  CC_Id = NULLIF(:CC_Id, ''), SH_distributer = COALESCE(:SH_distributer, SH_distributer), SH_CreditLimit = :SH_CreditLimit,
  SH_creditPeriod = :SH_creditPeriod, pm_id = :pm_id, R_id = COALESCE(NULLIF(:R_id, ''), R_id),
  SH_GpsN = :SH_GpsN, SH_GpsE = :SH_GpsE, sh_location = :SH_Location,
  SH_updated = FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd HH:mm:ss')
WHERE SH_id = :SH_id
@updateClientDetails each image_client_mob
INSERT INTO client_image(SH_id, kind, file) SELECT SH_id, 'profile', :Shop_image FROM client WHERE SH_id = :SH_id
@updateClientDetails scalar
SELECT '1'
@updateClientDetails fail 0

-- ===== orders =====
-- Dist_id: the distributor the order goes to (0 = to the company)
@insert_order each ordermaster_tab
INSERT INTO orders(SH_id, Dist_id, ord_addedby, ord_nature, ord_amount, ord_discount, ord_disc_amount, grandtotal,
  paymentmode, remarks, tot_qty, lat, lon, AC_id)
VALUES (:SH_id, COALESCE(NULLIF(:distributer, ''), 0), :Ord_added_by, :Ord_nature, NULLIF(:Ord_amount, ''),
  NULLIF(:Ord_discount, ''), COALESCE(NULLIF(:Ord_disc_amount, ''), 0), NULLIF(:grandtotal, ''), :paymentmode,
  :remarks, :tot_qty, :lat, :lon, COALESCE(NULLIF(:AC_id, ''), 1))
@insert_order each ordermaster_tab
UPDATE orders SET ord_no = 'ORD-' || ord_id WHERE ord_no IS NULL
@insert_order each ordertrans_tab
INSERT INTO order_line(ord_id, PR_id, ot_qty, ot_unit_rate, ot_discount_per, ot_discount_rate, ot_total_weight)
VALUES (:parent_key, :PR_id, CAST(:Ot_qty AS DECIMAL(12,2)), :Ot_unit_rate, COALESCE(NULLIF(:Ot_discount_per, ''), 0),
  COALESCE(NULLIF(:Ot_discount_rate, ''), 0), :Ot_total_weight)
@insert_order each Discount_mob
INSERT INTO order_discount(ord_id, discount_id, discount_per) VALUES (:parent_key, :discount_id, :discount_per)
@insert_order each Signature_mob
INSERT INTO order_file(ord_id, kind, name, file) VALUES (:parent_key, 'signature', :signature_name, :signature_file)
@insert_order each Declaration_mob
INSERT INTO order_file(ord_id, kind, file) VALUES (:parent_key, 'declaration', :declaration_file)
@insert_order scalar
SELECT '1'
@insert_order fail 0

-- new client(s) and their order: the order's SH_id is the app's own id of the client sent with it
@Insert_New_Order_Client each CM_Mob_ClientDetails
INSERT INTO client(SH_localid, SH_Name, SH_Owner, SH_Address, C_name, Di_id, SH_pin, SH_Phone, SH_Mobile, SH_Email,
  SH_TinNo, CT_id, CC_Id, SH_distributer, SH_CreditLimit, SH_creditPeriod, pm_id, SH_Addedby, R_id, SH_GpsN,
  sh_location, SH_GpsE, Taluk_id, AC_id)
VALUES (:SH_id, :SH_Name, :SH_Owner, :SH_Address, :C_name, NULLIF(:Di_id, ''), :SH_pin, :SH_Phone, :SH_Mobile, :SH_Email,
  :SH_TinNo, NULLIF(:CT_id, ''), NULLIF(:CC_Id, ''), COALESCE(:SH_distributer, '0'), :SH_CreditLimit, :SH_creditPeriod,
  :pm_id, :SH_Addedby, NULLIF(:R_id, ''), :SH_GpsN, :SH_Location, :SH_GpsE, NULLIF(:t_id, ''), COALESCE(NULLIF(:ac_id, ''), 1))
@Insert_New_Order_Client each image_client_mob
INSERT INTO client_image(SH_id, kind, file) VALUES (:parent_key, 'profile', :Shop_image)
@Insert_New_Order_Client each ordermaster_tab
INSERT INTO orders(SH_id, Dist_id, ord_addedby, ord_nature, ord_amount, ord_discount, ord_disc_amount, grandtotal,
  paymentmode, remarks, tot_qty, lat, lon, AC_id)
VALUES ((SELECT MAX(SH_id) FROM client WHERE SH_localid = :SH_id), COALESCE(NULLIF(:distributer, ''), 0), :Ord_added_by,
  :Ord_nature, NULLIF(:Ord_amount, ''), NULLIF(:Ord_discount, ''), COALESCE(NULLIF(:Ord_disc_amount, ''), 0),
  NULLIF(:grandtotal, ''), :paymentmode, :remarks, :tot_qty, :lat, :lon, COALESCE(NULLIF(:AC_id, ''), 1))
@Insert_New_Order_Client each ordermaster_tab
UPDATE orders SET ord_no = 'ORD-' || ord_id WHERE ord_no IS NULL
@Insert_New_Order_Client each ordertrans_tab
INSERT INTO order_line(ord_id, PR_id, ot_qty, ot_unit_rate, ot_discount_per, ot_discount_rate, ot_total_weight)
VALUES (:parent_key, :PR_id, CAST(:Ot_qty AS DECIMAL(12,2)), :Ot_unit_rate, COALESCE(NULLIF(:Ot_discount_per, ''), 0),
  COALESCE(NULLIF(:Ot_discount_rate, ''), 0), :Ot_total_weight)
@Insert_New_Order_Client each Signature_mob
INSERT INTO order_file(ord_id, kind, name, file) VALUES (:parent_key, 'signature', :signature_name, :signature_file)
@Insert_New_Order_Client scalar
SELECT '1'
@Insert_New_Order_Client fail 0

@Insert_New_Order_Client_New as Insert_New_Order_Client

-- orders waiting for approval: those sent to the user's shop, or (no shop) those taken by the user's team
@order_approve_list list
SELECT o.ord_id AS toa_id, o.ord_id, o.ord_no, CAST(o.ord_date AS VARCHAR) AS ord_date, o.SH_id, c.SH_Name,
  o.ord_addedby, u.U_Fname,
  CASE WHEN EXISTS(SELECT 1 FROM order_line l WHERE l.ord_id = o.ord_id AND l.ot_apprno > 0) THEN '1' ELSE '0' END AS ord_type,
  (SELECT SUM(l.ot_qty) FROM order_line l WHERE l.ord_id = o.ord_id) AS total_qty
FROM orders o JOIN client c ON c.SH_id = o.SH_id JOIN users u ON u.U_id = o.ord_addedby
WHERE o.ord_status = '0' AND o.ord_date BETWEEN :frmdate AND :todate
  AND CASE WHEN COALESCE(:SH_id, '0') = '0' THEN o.ord_addedby IN (SELECT U_id FROM users WHERE U_id = :uid OR U_mgr = :uid)
      ELSE o.Dist_id = :SH_id END
ORDER BY o.ord_id

@order_approve_prduct_list list
SELECT l.PR_id, p.PR_name, l.ord_id, l.ot_id AS oa_id, l.ot_id, l.ot_qty, l.ot_unit_rate,
  COALESCE(l.ot_appr_qty, l.ot_qty) AS oa_last_appr_case, l.ot_apprno AS apprno, 1 AS tapprno
FROM order_line l JOIN product p ON p.Pr_id = l.PR_id WHERE l.ord_id = :OrdID ORDER BY l.ot_id

@Order_Approve_Reject each temporderapproverejuct_tab
INSERT INTO order_approval(ord_id, ot_id, PR_id, status, comment, apprno, tapprno, requested, approved, U_id, AC_id, AppCounts)
VALUES (:orderid, :ordertranceid, :productid, :selectedid, :comment, :apprno, :tapprno, :requsted_qunty,
  :approved_qunty, :userid, :acid, :AppCounts)
@Order_Approve_Reject each temporderapproverejuct_tab
UPDATE order_line SET ot_appr_status = :selectedid, ot_appr_qty = COALESCE(NULLIF(:approved_qunty, ''), ot_qty),
  ot_apprno = ot_apprno + 1 WHERE ot_id = :ordertranceid
@Order_Approve_Reject each temporderapproverejuct_tab
UPDATE orders SET ord_status = :selectedid WHERE ord_id = :orderid
-- reply: the sum of the statuses that the call stored (each sent line's latest approval), as AppCounts counts them
@Order_Approve_Reject scalar
SELECT COALESCE(SUM(CAST(status AS INT)), 0) FROM order_approval WHERE oap_id IN (SELECT MAX(oap_id)
  FROM order_approval WHERE ARRAY_CONTAINS(:@ordertranceid, CAST(ot_id AS VARCHAR)) GROUP BY ot_id)

-- val 0: all orders; 1: in the dates; 2: in the dates, of client Cid ("0" = any). SH_id: orders of/to that shop
@Get_Order_report list
SELECT o.ord_id, o.ord_no, CAST(o.ord_date AS VARCHAR) AS ord_date, c.SH_Name, u.U_Fname,
  o.ord_amount AS ord_total_amount, o.ord_disc_amount AS ord_total_disc_amount, o.ord_status
FROM orders o JOIN client c ON c.SH_id = o.SH_id JOIN users u ON u.U_id = o.ord_addedby
WHERE (COALESCE(:SH_id, '0') = '0' OR o.SH_id = :SH_id OR o.Dist_id = :SH_id)
  AND CASE WHEN :val = '0' THEN TRUE ELSE o.ord_date BETWEEN :Fdate AND :Tdate END
  AND (:val <> '2' OR COALESCE(:Cid, '0') = '0' OR o.SH_id = :Cid)
ORDER BY o.ord_id

@Get_Order_Product_Report list
SELECT l.PR_id AS Pr_id, p.PR_name, l.ot_qty, o.ord_status, l.ot_discount_per, l.ot_unit_rate, l.ot_discount_rate, l.ot_total_weight
FROM order_line l JOIN orders o ON o.ord_id = l.ord_id JOIN product p ON p.Pr_id = l.PR_id
WHERE l.ord_id = :OrdID ORDER BY l.ot_id

-- p_s_id 1: primary orders (to the company), 2: secondary (to a distributor)
@Order_Report_P_S list
SELECT c.SH_Name, o.ord_amount AS ord_total_amount, o.ord_disc_amount AS ord_total_disc_amount, o.ord_id,
  (SELECT SUM(l.ot_qty) FROM order_line l WHERE l.ord_id = o.ord_id) AS total_qty, COALESCE(d.SH_Name, '') AS dist_name
FROM orders o JOIN client c ON c.SH_id = o.SH_id LEFT JOIN client d ON d.SH_id = o.Dist_id
WHERE o.ord_date = :date AND o.ord_addedby IN (SELECT U_id FROM users WHERE U_id = :uid OR U_mgr = :uid)
  AND CASE WHEN :p_s_id = '1' THEN o.Dist_id = 0 ELSE o.Dist_id <> 0 END
ORDER BY o.ord_id

@Order_Report_P_S_Details list
SELECT p.PR_name AS product_name, l.ot_qty AS qnty, l.ot_unit_rate AS prdunitrate
FROM order_line l JOIN product p ON p.Pr_id = l.PR_id WHERE l.ord_id = :ordid ORDER BY l.ot_id

@Secondary_delivery_Report list
SELECT o.ord_id, o.ord_no, CAST(o.ord_date AS VARCHAR) AS ord_date, o.SH_id AS Sh_id, c.SH_Name, o.ord_addedby AS Ord_addedby,
  u.U_Fname, o.ord_disc_amount AS TotalDiscAmt, o.ord_amount AS TotalAmount, d.SH_Name AS DistName
FROM orders o JOIN client c ON c.SH_id = o.SH_id JOIN client d ON d.SH_id = o.Dist_id JOIN users u ON u.U_id = o.ord_addedby
WHERE (o.ord_addedby IN (SELECT U_id FROM users WHERE U_id = :uid OR U_mgr = :uid)
    OR o.Dist_id = (SELECT SH_id FROM users WHERE U_id = :uid))
  AND (:fdate IS NULL OR o.ord_date >= :fdate) AND (:tdate IS NULL OR o.ord_date <= :tdate)
ORDER BY o.ord_id

@Secondary_delivery_product list
SELECT p.PR_name, l.ot_qty, COALESCE(l.ot_appr_qty, l.ot_qty) AS oa_last_appr_case, l.ot_appr_status
FROM order_line l JOIN product p ON p.Pr_id = l.PR_id WHERE l.ord_id = :ord_id ORDER BY l.ot_id

-- dates of the shop's orders, then the orders of one date (previous orders to repeat)
@Getpurchasedate list
SELECT DISTINCT CAST(ord_date AS VARCHAR) AS pdates FROM orders WHERE SH_id = :shid ORDER BY pdates DESC

@Getpurchaseordid list
SELECT ord_id AS ordid FROM orders WHERE SH_id = :shid AND ord_date = LEFT(:DATES, 10) ORDER BY ord_id

-- the lines of a previous order
@Get_reorder_mob list
SELECT l.PR_id AS Pr_id, p.SC_id AS sc_id, p.PR_name AS pro_name, l.ot_qty AS Unit, l.ot_unit_rate AS price
FROM order_line l JOIN product p ON p.Pr_id = l.PR_id WHERE l.ord_id = :ordid ORDER BY l.ot_id

-- ===== stock =====
@Get_Current_Stock list
SELECT p.PR_name AS ProductName, s.Qty AS Quantity, sc.SC_name AS SubCategory, p.Pr_id
FROM stock s JOIN product p ON p.Pr_id = s.Pr_id JOIN product_sub_cat sc ON sc.SC_id = p.SC_id
WHERE s.SH_id = 0 ORDER BY p.Pr_id

-- retailers' requests to a distributor: Dist_id, or the shop of user U_id
@Get_Purchase_Request list
SELECT r.Pr_id, r.sh_id, p.SC_id AS Sc_id, r.Quantity, p.pr_Basicamount AS Price,
  COALESCE((SELECT s.Qty FROM stock s WHERE s.SH_id = r.Dist_id AND s.Pr_id = r.Pr_id), 0) AS Stock
FROM purchase_request r JOIN product p ON p.Pr_id = r.Pr_id
WHERE r.Dist_id = COALESCE(:Dist_id, (SELECT SH_id FROM users WHERE U_id = :U_id)) ORDER BY r.pq_id

-- ClientId "0": all shops summed; ProductId NULL or "0": every product
@Get_StockReport list
SELECT p.PR_name AS Product, SUM(s.Qty) AS Quantity FROM stock s JOIN product p ON p.Pr_id = s.Pr_id
WHERE s.SH_id <> 0 AND (COALESCE(:ClientId, '0') = '0' OR s.SH_id = :ClientId)
  AND (COALESCE(:ProductId, '0') = '0' OR s.Pr_id = :ProductId)
GROUP BY p.Pr_id, p.PR_name ORDER BY p.Pr_id

@our_stock_list list
SELECT p.PR_name AS Product, s.Qty AS Quantity FROM stock s JOIN product p ON p.Pr_id = s.Pr_id
WHERE s.SH_id = :sh_id ORDER BY p.Pr_id

@Stock_Detail_Client list
SELECT p.PR_name AS Product, s.Qty AS Quantity FROM stock s JOIN product p ON p.Pr_id = s.Pr_id
WHERE s.SH_id = :ClientId AND (COALESCE(:ProductId, '0') = '0' OR s.Pr_id = :ProductId) ORDER BY p.Pr_id

@insert_Current_Stock each Current_stock_mob
MERGE INTO stock(SH_id, Pr_id, Qty, AC_id, updateddate) KEY(SH_id, Pr_id)
VALUES (:SH_id, :Pr_id, :Qty, COALESCE(NULLIF(:AC_id, ''), 1), :updateddate)
@insert_Current_Stock scalar
SELECT '1'
@insert_Current_Stock fail 0

@insert_direct_sale each Direct_Sale_mob
INSERT INTO direct_sale(SH_id, Pr_id, Qty, AC_id, updateddate)
VALUES (:SH_id, :Pr_id, :Qty, COALESCE(NULLIF(:AC_id, ''), 1), :updateddate)
@insert_direct_sale scalar
SELECT '1'
@insert_direct_sale fail 0

@insert_stockreturn each stockreturnmain_tab
INSERT INTO stock_return(Srm_no, Srm_date, SH_id, Srm_status, AC_id, Srm_added_by, Aprt_id)
VALUES (:Srm_no, :Srm_date, :SH_id, :Srm_status, COALESCE(NULLIF(:AC_id, ''), 1), :Srm_added_by, :Aprt_id)
@insert_stockreturn each stockreturntrans_tab
INSERT INTO stock_return_line(Srm_id, Sh_id, PR_id, Srtn_qnty, Srtn_status, Srt_id)
VALUES (:parent_key, :Sh_id, :PR_id, :Srtn_qnty, :Srtn_status, NULLIF(:Srt_id, ''))
@insert_stockreturn scalar
SELECT '1'
@insert_stockreturn fail 0

-- ===== visits, complaints, payments, expenses, leave =====
@Insert_shop_in_out each shoptime_tab
INSERT INTO shop_visit(sh_id, u_id, sv_time, status) VALUES (:sh_id, :u_id, :time, :status)
@Insert_shop_in_out each ProductStockDetail
INSERT INTO shop_visit_stock(sv_id, Pr_id, Quantity, Stock, Price) VALUES (:parent_key, NULLIF(:Pr_id, ''), :Quantity, :Stock, :Price)
@Insert_shop_in_out scalar
SELECT '1'
@Insert_shop_in_out fail 0

@Insert_Visit_Note each VisitNote_mob
INSERT INTO visit_note(SH_id, Remarks, Note, U_id, VisitDate) VALUES (:SH_id, :Remarks, :Note, :U_id, :VisitDate)
@Insert_Visit_Note scalar
SELECT '1'

@Insert_Feedback each Feedback_Tab
INSERT INTO feedback(SH_id, AC_id, U_id, Marketing_status, Customer_feedback, Remarks, Fb_date)
VALUES (:SH_id, :AC_id, :U_id, :Marketing_status, :Customer_feedback, :Remarks, :Fb_date)
@Insert_Feedback scalar
SELECT '1'

@Insert_Payment_Collection each PaymentCollection_mob
INSERT INTO payment(SH_id, Amount, pm_id, CT_id, BNK_id, Branch_name, C_D_N_no, Pay_Date, U_id, AC_id)
VALUES (:SH_id, :Amount, NULLIF(:pm_id, ''), NULLIF(:CT_id, ''), NULLIF(:BNK_id, ''), :Branch_name, :C_D_N_no,
  COALESCE(NULLIF(:Pay_Date, '0'), CURRENT_DATE), :U_id, :AC_id)
@Insert_Payment_Collection scalar
SELECT '1'

-- the app's success code for a complaint is 0
@Insert_Compalint each Complaint_Tab
INSERT INTO complaint(AC_id, SH_id, Pr_id, u_id, category_id, subcat_id, sdate, comp_desc)
VALUES (COALESCE(NULLIF(:AC_id, ''), 1), :SH_id, :Pr_id, :u_id, :category_id, :subcat_id, :sdate, :desc)
@Insert_Compalint each Declaration_mob
INSERT INTO complaint_file(comp_id, file) VALUES (:parent_key, :declaration_file)
@Insert_Compalint scalar
SELECT '0'
@Insert_Compalint fail 1

@insert_expense each Expenses_Tab
INSERT INTO expense(Ldg_id, exp_date, exp_description, exp_amount, exp_added_by)
VALUES (:Ldg_id, :exp_date, :exp_description, :exp_amount, :exp_added_by)
@insert_expense each Expenses_Image_mob
INSERT INTO expense_img(exp_id, file) VALUES (:parent_key, :file)
@insert_expense scalar
SELECT '1'

@resp_notification_mob each notification_resp
INSERT INTO notification_resp(NO_id) VALUES (:NO_id)
@resp_notification_mob each notification_resp
UPDATE notification SET no_resp = '1' WHERE notid = :NO_id
@resp_notification_mob scalar
SELECT COUNT(*) FROM notification WHERE ARRAY_CONTAINS(:@NO_id, CAST(notid AS VARCHAR)) AND no_resp = '1'

@fetch_notification_mob list
SELECT message, notid FROM notification WHERE U_id = :fuid AND no_resp = '0' ORDER BY notid

@insert_sales_activity each sales_activity_mob
INSERT INTO sales_activity(SH_id, sa_added_by, sa_isOrder, sa_mkt_act_status, sa_cust_complainant, sa_Remarks, sa_datetime)
VALUES (:sa_party_name, :sa_added_by, :sa_isOrder, :sa_mkt_act_status, :sa_cust_complainant, :sa_Remarks,
  COALESCE(NULLIF(LEFT(:sa_datetime, 10), ''), CURRENT_DATE))
@insert_sales_activity scalar
SELECT '1'

@insert_time_report each time_report_mob
INSERT INTO time_report(SH_id, U_id, Order_no, tr_Longitude, tr_Latitude, tr_Datetime)
VALUES (:SH_id, :U_id, :Order_no, :tr_Longitude, :tr_Latitude, :tr_Datetime)
@insert_time_report scalar
SELECT '1'

@upload_shop_image each download__image_shop
INSERT INTO shop_image(uid, SH_id, img_date) VALUES (:uid, :SH_id, :img_date)
@upload_shop_image each image_list_shop
INSERT INTO shop_image_file(si_id, file) VALUES (:parent_key, :file)
@upload_shop_image scalar
SELECT '1'

-- ===== reports =====
-- one row per date on which the shop was visited, ordered from, or paid
@shop_history list
SELECT CAST(x.d AS VARCHAR) AS datess,
  COALESCE((SELECT SUM(l.ot_qty) FROM orders o JOIN order_line l ON l.ord_id = o.ord_id WHERE o.SH_id = :sh_id AND o.ord_date = x.d), 0) AS totalqty,
  (SELECT COUNT(*) FROM shop_visit v WHERE v.sh_id = :sh_id AND v.sv_date = x.d) AS totalshopvist,
  COALESCE((SELECT SUM(p.Amount) FROM payment p WHERE p.SH_id = :sh_id AND p.Pay_Date = x.d), 0) AS paymentcollect,
  (SELECT COUNT(*) FROM orders o WHERE o.SH_id = :sh_id AND o.ord_date = x.d) AS ProductiveCalls
FROM (SELECT ord_date AS d FROM orders WHERE SH_id = :sh_id UNION SELECT sv_date FROM shop_visit WHERE sh_id = :sh_id
      UNION SELECT Pay_Date FROM payment WHERE SH_id = :sh_id) x
WHERE x.d BETWEEN :fromdate AND :todate ORDER BY x.d

@shop_history_detail list
SELECT l.ot_qty, p.PR_name, l.ot_unit_rate, sc.SC_name, pc.PC_name, CAST(o.ord_date AS VARCHAR) AS ord_date
FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id
JOIN product_sub_cat sc ON sc.SC_id = p.SC_id JOIN product_cat pc ON pc.PC_id = sc.PC_id
WHERE o.SH_id = :sh_id AND o.ord_date = LEFT(:date, 10) ORDER BY l.ot_id

@Expense_Report list
SELECT h.ldg_name, CAST(e.exp_date AS VARCHAR) AS exp_date, e.exp_amount, u.U_Fname
FROM expense e JOIN expense_head h ON h.ldg_id = e.Ldg_id JOIN users u ON u.U_id = e.exp_added_by
WHERE e.exp_date BETWEEN :fromdate AND :todate AND (u.U_id = :uid OR u.U_mgr = :uid) ORDER BY e.exp_date, e.exp_id

@Get_Payment_Report list
SELECT c.SH_Name AS shop_name, p.Amount AS amount, t.CT_name AS shop_type, m.pm_name AS payment_mode,
  CAST(p.Pay_Date AS VARCHAR) AS "_date", COALESCE(p.remarks, '') AS remarks
FROM payment p JOIN client c ON c.SH_id = p.SH_id LEFT JOIN client_type t ON t.CT_Id = c.CT_id
LEFT JOIN payment_mode m ON m.pm_id = p.pm_id JOIN users u ON u.U_id = p.U_id
WHERE p.Pay_Date BETWEEN :Fdate AND :Tdate AND (u.U_id = :u_id OR u.U_mgr = :u_id) ORDER BY p.Pay_Date, p.Pay_id

-- Fdate/Tdate "0": all dates
@Get_Payment_History list
SELECT c.SH_Name AS shop_name, t.CT_name AS shop_type, p.Amount AS amount, m.pm_name AS payment_mode,
  u.U_Fname AS addedby, COALESCE(p.remarks, '') AS remarks
FROM payment p JOIN client c ON c.SH_id = p.SH_id LEFT JOIN client_type t ON t.CT_Id = c.CT_id
LEFT JOIN payment_mode m ON m.pm_id = p.pm_id JOIN users u ON u.U_id = p.U_id
WHERE p.SH_id = :Shid AND CASE WHEN :Fdate = '0' THEN TRUE ELSE p.Pay_Date BETWEEN :Fdate AND :Tdate END
ORDER BY p.Pay_Date, p.Pay_id

-- leaves overlapping the dates; Type = leave type id when value is "2"
@Get_Leave_Report list
SELECT CAST(l.FromDate AS VARCHAR) AS fromdate, CAST(l.ToDate AS VARCHAR) AS todate, t.Leavetype_name, l.lv_status,
  CAST(l.Leave_Added_Date AS VARCHAR) AS Leave_added_date, l.Remark
FROM leave l JOIN leave_type t ON t.Leavetype_id = l.LeaveType_id
WHERE l.U_id = :U_id AND l.ToDate >= :FromDate AND l.FromDate <= :Todate AND (:value <> '2' OR l.LeaveType_id = :Type)
ORDER BY l.FromDate

@Visit_Note_Report list
SELECT c.SH_Name AS shop_name, u.U_Fname AS emp_name, v.Note AS visit_note, CAST(v.VisitDate AS VARCHAR) AS "_date",
  v.Remarks AS remarks, c.SH_Address AS shop_adrs
FROM visit_note v JOIN client c ON c.SH_id = v.SH_id JOIN users u ON u.U_id = v.U_id
WHERE v.VisitDate = :date AND (u.U_id = :uid OR u.U_mgr = :uid) ORDER BY v.V_id

-- the month of monthyear, per sub-category target of the user
@Get_Target_report list
SELECT sc.SC_name, u.U_Fname AS U_fname, t.ts_sales_qty AS Target_, COALESCE(q.qty, 0) AS Order_taken,
  GREATEST(t.ts_sales_qty - COALESCE(q.qty, 0), 0) AS BalanceQTY, GREATEST(DATEDIFF('DAY', CURRENT_DATE, m.me), 0) AS DayRemaining,
  GREATEST(t.ts_sales_qty - COALESCE(q.qty, 0), 0) / GREATEST(DATEDIFF('DAY', CURRENT_DATE, m.me), 1) AS ReqRunRate,
  COALESCE(q.qty, 0) * 100 / t.ts_sales_qty AS AchievedPercentage, CAST(m.ms AS VARCHAR) AS Fdate, CAST(m.me AS VARCHAR) AS Tdate,
  (SELECT COUNT(DISTINCT v.sv_date) FROM shop_visit v WHERE v.u_id = u.U_id AND v.sv_date BETWEEN m.ms AND m.me) AS Attendance,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v WHERE v.u_id = u.U_id AND v.sv_date BETWEEN m.ms AND m.me) AS TotalShop,
  (SELECT COUNT(*) FROM orders o WHERE o.ord_addedby = u.U_id AND o.ord_date BETWEEN m.ms AND m.me) AS TotalOrder
FROM (SELECT CAST(DATE_TRUNC('MONTH', CAST(:monthyear AS DATE)) AS DATE) AS ms,
        CAST(DATEADD('DAY', -1, DATEADD('MONTH', 1, DATE_TRUNC('MONTH', CAST(:monthyear AS DATE)))) AS DATE) AS me) m
JOIN target t ON t.ts_month BETWEEN m.ms AND m.me JOIN users u ON u.U_id = t.U_id
JOIN product_sub_cat sc ON sc.SC_id = t.SC_id
LEFT JOIN (SELECT o.ord_addedby AS U_id, p.SC_id, SUM(l.ot_qty) AS qty FROM orders o JOIN order_line l ON l.ord_id = o.ord_id
    JOIN product p ON p.Pr_id = l.PR_id WHERE DATE_TRUNC('MONTH', o.ord_date) = DATE_TRUNC('MONTH', CAST(:monthyear AS DATE))
    GROUP BY o.ord_addedby, p.SC_id) q ON q.U_id = t.U_id AND q.SC_id = t.SC_id
WHERE t.U_id = :U_id ORDER BY t.ts_id

-- the user's day (Fdate): status 1 primary orders, 0 secondary; Cat = quantity per sub-category
@Get_Performance_report object
SELECT COALESCE(SUM(l.ot_qty), 0) AS Total_Quantity,
  COALESCE((SELECT SUM(p.Amount) FROM payment p WHERE p.U_id = :U_id AND p.Pay_Date = :Fdate), 0) AS TotalCollPay,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1')), 0) AS TotalOAmnt,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o JOIN client c ON c.SH_id = o.SH_id WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1') AND c.SH_localid IS NOT NULL), 0) AS TotalONAmnt,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1') AND o.paymentmode = '1'), 0) AS TotalOCAmnt,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v JOIN client c ON c.SH_id = v.sh_id WHERE v.u_id = :U_id AND v.sv_date = :Fdate AND c.SH_localid IS NULL) AS ShopVisitedC,
  (SELECT COUNT(*) FROM orders o WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1')) AS Order_Taken,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v JOIN client c ON c.SH_id = v.sh_id WHERE v.u_id = :U_id AND v.sv_date = :Fdate AND c.SH_localid IS NOT NULL) AS ShopVisitedN,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v WHERE v.u_id = :U_id AND v.sv_date = :Fdate) AS ShopVisitedT,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o JOIN client c ON c.SH_id = o.SH_id WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1') AND c.SH_localid IS NULL), 0) AS ExiCustomAmt
FROM orders o JOIN order_line l ON l.ord_id = o.ord_id
WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1')
@Get_Performance_report nest Cat
SELECT sc.SC_id AS SC_Id_, sc.SC_name AS SubCatName, SUM(l.ot_qty) AS Count_
FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id JOIN product_sub_cat sc ON sc.SC_id = p.SC_id
WHERE o.ord_addedby = :U_id AND o.ord_date = :Fdate AND (o.Dist_id = 0) = (:status = '1')
GROUP BY sc.SC_id, sc.SC_name ORDER BY sc.SC_id

-- complaints in the dates; SearchValue 1: of product SearchID, 2: status SearchID (0 pending, 1 solved), 3: of shop SearchID
@Get_Complaint_Report list
SELECT k.comp_desc AS Comp_description, cc.Category_name, cs.SubCategory_name, 'TKT-' || k.comp_id AS TicketNo,
  CAST(k.ComplaintDate AS VARCHAR) AS ComplaintDate, CASE WHEN k.Comp_Status = 'Solved' THEN 'true' ELSE 'false' END AS Comp_Status,
  c.SH_Name, p.PR_name AS PR_Name, k.SolvedDate
FROM complaint k JOIN client c ON c.SH_id = k.SH_id JOIN product p ON p.Pr_id = k.Pr_id
LEFT JOIN complaint_cat cc ON cc.Category_id = k.category_id LEFT JOIN complaint_subcat cs ON cs.SubCategory_id = k.subcat_id
WHERE k.ComplaintDate BETWEEN :FromDate AND :Todate
  AND CASE :SearchValue WHEN '1' THEN k.Pr_id = :SearchID WHEN '3' THEN k.SH_id = :SearchID
      WHEN '2' THEN (k.Comp_Status = 'Solved') = (:SearchID = '1') ELSE TRUE END
ORDER BY k.comp_id

@get_customer_outstanding list
SELECT o.co_id, o.bill_number, CAST(o.bill_date AS VARCHAR) AS bill_date, o.bill_amount, o.bill_balance,
  c.SH_Name AS party_name, o.discount_amount
FROM outstanding o JOIN client c ON c.SH_id = o.SH_id
WHERE (COALESCE(:sh_id, '0') = '0' OR o.SH_id = :sh_id) AND (:sh_id IS NOT NULL OR :sh_name IS NULL OR c.SH_Name = :sh_name)
  AND o.SH_id IN (SELECT c2.SH_id FROM client c2 WHERE c2.R_id IN (SELECT R_Id FROM user_route WHERE U_id = :uid))
ORDER BY o.co_id

-- clients of a route (Rid) or district (Did) with their place; Colour "#RRGGBB": green = visited today, red = not
@Get_Sales_Track list
SELECT c.SH_Name AS Client_Name, c.C_name AS City_Name, c.SH_GpsE AS Gpse, c.SH_GpsN AS Gpsn,
  CASE WHEN EXISTS(SELECT 1 FROM shop_visit v WHERE v.sh_id = c.SH_id AND v.sv_date = CURRENT_DATE) THEN '#00FF00' ELSE '#FF0000' END AS Colour
FROM client c WHERE c.SH_Isdelete = '0' AND (COALESCE(:Rid, '0') = '0' OR c.R_id = :Rid)
  AND (COALESCE(:Did, '0') = '0' OR c.Di_id = :Did)
ORDER BY c.SH_id

-- sales-manager reports: sdate..edate, usid = an executive or a manager (his team)
@Report_Sales_Activity list
SELECT c.SH_Name AS PartyName, a.sa_isOrder AS OrderOrNot, a.sa_mkt_act_status AS MarketingActivityStatus, a.sa_Remarks AS Remarks
FROM sales_activity a JOIN client c ON c.SH_id = a.SH_id JOIN users u ON u.U_id = a.sa_added_by
WHERE a.sa_datetime BETWEEN :sdate AND :edate AND (u.U_id = :usid OR u.U_mgr = :usid) ORDER BY a.sa_id

@Report_Stock_Based list
SELECT sc.SC_name AS CatagoryName, p.PR_name AS ProductName, SUM(l.ot_qty) AS Qty,
  CAST(o.ord_date AS VARCHAR) || 'T00:00:00' AS SaDate, SUM(l.ot_qty * l.ot_unit_rate) AS Amount
FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id
JOIN product_sub_cat sc ON sc.SC_id = p.SC_id JOIN users u ON u.U_id = o.ord_addedby
WHERE o.ord_date BETWEEN :sdate AND :edate AND (u.U_id = :usid OR u.U_mgr = :usid)
GROUP BY o.ord_date, sc.SC_name, p.Pr_id, p.PR_name ORDER BY o.ord_date, p.Pr_id

@Report_New_Parties list
SELECT LEFT(c.SH_updated, 10) || 'T00:00:00' AS SaDate, c.SH_Name AS Name, COALESCE(c.SH_Mobile, c.SH_Phone, '') AS ContactDetails,
  COALESCE(k.CC_Name, '') AS Typeofpartycategory, COALESCE(t.CT_name, '') AS TypeofParty, COALESCE(m.pm_name, '') AS cerditorcash,
  COALESCE((SELECT SUM(l.ot_qty) FROM order_line l WHERE l.ord_id = (SELECT MIN(o.ord_id) FROM orders o WHERE o.SH_id = c.SH_id)), 0) AS FirstOrderQty
FROM client c LEFT JOIN client_cat k ON k.CC_Id = c.CC_Id LEFT JOIN client_type t ON t.CT_Id = c.CT_id
LEFT JOIN payment_mode m ON CAST(m.pm_id AS VARCHAR) = c.pm_id
WHERE c.SH_localid IS NOT NULL AND LEFT(c.SH_updated, 10) BETWEEN :sdate AND :edate
  AND c.SH_Addedby IN (SELECT CAST(U_id AS VARCHAR) FROM users WHERE U_id = :usid OR U_mgr = :usid)
ORDER BY c.SH_id

@Report_Special_Product list
SELECT CAST(o.ord_date AS VARCHAR) || 'T00:00:00' AS SaDate, p.Pr_id AS ProductId, sc.SC_name AS ProductType, p.PR_name AS ProductName,
  COUNT(DISTINCT o.ord_id) AS COrderTaken, SUM(l.ot_qty) AS CQuantity
FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id
JOIN product_sub_cat sc ON sc.SC_id = p.SC_id JOIN users u ON u.U_id = o.ord_addedby
WHERE p.PR_special = '1' AND o.ord_date BETWEEN :sdate AND :edate AND (u.U_id = :usid OR u.U_mgr = :usid)
GROUP BY o.ord_date, p.Pr_id, p.PR_name, sc.SC_name ORDER BY o.ord_date, p.Pr_id

-- per working day (a visit or an order) of the team
@Report_Sales_Analysis list
SELECT CAST(x.d AS VARCHAR) || 'T00:00:00' AS SaDate,
  (SELECT COUNT(*) FROM client c WHERE c.SH_Isdelete = '0' AND c.R_id IN (SELECT R_Id FROM user_route r JOIN users u ON u.U_id = r.U_id WHERE u.U_id = :usid OR u.U_mgr = :usid)) AS TotalNoParties,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v JOIN users u ON u.U_id = v.u_id WHERE v.sv_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)) AS NoofPartiesMeet,
  (SELECT COUNT(DISTINCT o.SH_id) FROM orders o JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)) AS NoofPartiesGiveOrder,
  (SELECT COUNT(*) FROM client c JOIN users u ON CAST(u.U_id AS VARCHAR) = c.SH_Addedby WHERE c.SH_localid IS NOT NULL AND LEFT(c.SH_updated, 10) = CAST(x.d AS VARCHAR) AND (u.U_id = :usid OR u.U_mgr = :usid)) AS NoofNewParties,
  (SELECT COUNT(DISTINCT p.SC_id) FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)) AS NoofOrderCategories,
  (SELECT COUNT(*) FROM product_sub_cat) - (SELECT COUNT(DISTINCT p.SC_id) FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN product p ON p.Pr_id = l.PR_id JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)) AS NoofNonOrderCataegories,
  COALESCE((SELECT SUM(l.ot_qty) FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)), 0) AS TotalQTY,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)), 0) AS TotalAmount
FROM (SELECT o.ord_date AS d FROM orders o JOIN users u ON u.U_id = o.ord_addedby WHERE u.U_id = :usid OR u.U_mgr = :usid
      UNION SELECT v.sv_date FROM shop_visit v JOIN users u ON u.U_id = v.u_id WHERE u.U_id = :usid OR u.U_mgr = :usid) x
WHERE x.d BETWEEN :sdate AND :edate ORDER BY x.d

-- per working day: the monthly targets spread over the days of the month against what was done
@Report_Target_Analysis list
SELECT SaDate, tp AS TargetNoPartiestoVisit, ap AS ActualParties, ap - tp AS VariationParties, tq AS TargetofsalesQTY,
  aq AS ActualQty, aq - tq AS VariationQty, ta AS Targetofsalesamount, aa AS AcualAmount, aa - ta AS VariationAmount
FROM (SELECT CAST(x.d AS VARCHAR) || 'T00:00:00' AS SaDate, x.d,
  (SELECT COALESCE(SUM(t.ts_no_parties_to_visit), 0) / 25 FROM target t JOIN users u ON u.U_id = t.U_id WHERE (u.U_id = :usid OR u.U_mgr = :usid) AND DATE_TRUNC('MONTH', t.ts_month) = DATE_TRUNC('MONTH', x.d)) AS tp,
  (SELECT COALESCE(SUM(t.ts_sales_qty), 0) / 25 FROM target t JOIN users u ON u.U_id = t.U_id WHERE (u.U_id = :usid OR u.U_mgr = :usid) AND DATE_TRUNC('MONTH', t.ts_month) = DATE_TRUNC('MONTH', x.d)) AS tq,
  (SELECT CAST(COALESCE(SUM(t.ts_sales_amount), 0) / 25 AS DECIMAL(12,2)) FROM target t JOIN users u ON u.U_id = t.U_id WHERE (u.U_id = :usid OR u.U_mgr = :usid) AND DATE_TRUNC('MONTH', t.ts_month) = DATE_TRUNC('MONTH', x.d)) AS ta,
  (SELECT COUNT(DISTINCT v.sh_id) FROM shop_visit v JOIN users u ON u.U_id = v.u_id WHERE v.sv_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)) AS ap,
  COALESCE((SELECT SUM(l.ot_qty) FROM orders o JOIN order_line l ON l.ord_id = o.ord_id JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)), 0) AS aq,
  COALESCE((SELECT SUM(o.ord_amount) FROM orders o JOIN users u ON u.U_id = o.ord_addedby WHERE o.ord_date = x.d AND (u.U_id = :usid OR u.U_mgr = :usid)), 0) AS aa
  FROM (SELECT o.ord_date AS d FROM orders o JOIN users u ON u.U_id = o.ord_addedby WHERE u.U_id = :usid OR u.U_mgr = :usid
        UNION SELECT v.sv_date FROM shop_visit v JOIN users u ON u.U_id = v.u_id WHERE u.U_id = :usid OR u.U_mgr = :usid) x
  WHERE x.d BETWEEN :sdate AND :edate) y
ORDER BY d

@Report_Time list
SELECT ROW_NUMBER() OVER (ORDER BY r.tr_Datetime) AS SNo, c.SH_Name AS PartyName,
  FORMATDATETIME(r.tr_Datetime, 'yyyy-MM-dd HH:mm:ss') AS DtTime,
  COALESCE(DATEDIFF('MINUTE', LAG(r.tr_Datetime) OVER (PARTITION BY r.U_id ORDER BY r.tr_Datetime), r.tr_Datetime), 0) AS Difference_Mints
FROM time_report r JOIN client c ON c.SH_id = r.SH_id JOIN users u ON u.U_id = r.U_id
WHERE CAST(r.tr_Datetime AS DATE) BETWEEN :sdate AND :edate AND (u.U_id = :usid OR u.U_mgr = :usid)
ORDER BY r.tr_Datetime
